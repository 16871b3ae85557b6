package com.garmin.proto.generated;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

public final class GDIConnectionManagementExtension {
    public static final int CONNECTION_MANAGEMENT_SERVICE_FIELD_NUMBER = 67;
    public static final GeneratedMessage.GeneratedExtension<GDISmartProto.Smart, GDIConnectionManagement.Service> connectionManagementService = GeneratedMessage.newFileScopedGeneratedExtension(GDIConnectionManagement.Service.class, GDIConnectionManagement.Service.getDefaultInstance());
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n&GDIConnectionManagementExtension.proto\u0012\u000fGDI.Proto.Smart\u001a\u000eGDISmart.proto\u001a\u001dGDIConnectionManagement.proto:f\n\u001dconnection_management_service\u0012\u0016.GDI.Proto.Smart.Smart\u0018C \u0001(\u000b2'.GDI.Proto.ConnectionManagement.ServiceB@\n\u001acom.garmin.proto.generatedB GDIConnectionManagementExtensionH\u0003"}, new Descriptors.FileDescriptor[]{GDISmartProto.getDescriptor(), GDIConnectionManagement.getDescriptor()});

    private GDIConnectionManagementExtension() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(connectionManagementService);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        connectionManagementService.internalInit(descriptor.getExtensions().get(0));
        GDISmartProto.getDescriptor();
        GDIConnectionManagement.getDescriptor();
    }
}

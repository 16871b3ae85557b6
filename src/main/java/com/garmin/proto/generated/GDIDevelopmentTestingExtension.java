package com.garmin.proto.generated;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

public final class GDIDevelopmentTestingExtension {
    public static final int DEVELOPMENT_TESTING_SERVICE_FIELD_NUMBER = 65;
    public static final GeneratedMessage.GeneratedExtension<GDISmartProto.Smart, GDIDevelopmentTesting.Service> developmentTestingService = GeneratedMessage.newFileScopedGeneratedExtension(GDIDevelopmentTesting.Service.class, GDIDevelopmentTesting.Service.getDefaultInstance());
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n$GDIDevelopmentTestingExtension.proto\u0012\u000fGDI.Proto.Smart\u001a\u000eGDISmart.proto\u001a\u001bGDIDevelopmentTesting.proto:b\n\u001bdevelopment_testing_service\u0012\u0016.GDI.Proto.Smart.Smart\u0018A \u0001(\u000b2%.GDI.Proto.DevelopmentTesting.ServiceB>\n\u001acom.garmin.proto.generatedB\u001eGDIDevelopmentTestingExtensionH\u0003"}, new Descriptors.FileDescriptor[]{GDISmartProto.getDescriptor(), GDIDevelopmentTesting.getDescriptor()});

    private GDIDevelopmentTestingExtension() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(developmentTestingService);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        developmentTestingService.internalInit(descriptor.getExtensions().get(0));
        GDISmartProto.getDescriptor();
        GDIDevelopmentTesting.getDescriptor();
    }
}

package com.garmin.proto.generated;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

public final class GDIRunningExtension {
    public static final int RUNNING_SERVICE_FIELD_NUMBER = 62;
    public static final GeneratedMessage.GeneratedExtension<GDISmartProto.Smart, GDIRunning.Service> runningService = GeneratedMessage.newFileScopedGeneratedExtension(GDIRunning.Service.class, GDIRunning.Service.getDefaultInstance());
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0019GDIRunningExtension.proto\u0012\u000fGDI.Proto.Smart\u001a\u000eGDISmart.proto\u001a\u0010GDIRunning.proto:K\n\u000frunning_service\u0012\u0016.GDI.Proto.Smart.Smart\u0018> \u0001(\u000b2\u001a.GDI.Proto.Running.ServiceB3\n\u001acom.garmin.proto.generatedB\u0013GDIRunningExtensionH\u0003"}, new Descriptors.FileDescriptor[]{GDISmartProto.getDescriptor(), GDIRunning.getDescriptor()});

    private GDIRunningExtension() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(runningService);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        runningService.internalInit(descriptor.getExtensions().get(0));
        GDISmartProto.getDescriptor();
        GDIRunning.getDescriptor();
    }
}

package com.garmin.proto.generated;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

public final class GDIHeartRateExtension {
    public static final int HEART_RATE_SERVICE_FIELD_NUMBER = 61;
    public static final GeneratedMessage.GeneratedExtension<GDISmartProto.Smart, GDIHeartRate.Service> heartRateService = GeneratedMessage.newFileScopedGeneratedExtension(GDIHeartRate.Service.class, GDIHeartRate.Service.getDefaultInstance());
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001bGDIHeartRateExtension.proto\u0012\u000fGDI.Proto.Smart\u001a\u000eGDISmart.proto\u001a\u0012GDIHeartRate.proto:P\n\u0012heart_rate_service\u0012\u0016.GDI.Proto.Smart.Smart\u0018= \u0001(\u000b2\u001c.GDI.Proto.HeartRate.ServiceB5\n\u001acom.garmin.proto.generatedB\u0015GDIHeartRateExtensionH\u0003"}, new Descriptors.FileDescriptor[]{GDISmartProto.getDescriptor(), GDIHeartRate.getDescriptor()});

    private GDIHeartRateExtension() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(heartRateService);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        heartRateService.internalInit(descriptor.getExtensions().get(0));
        GDISmartProto.getDescriptor();
        GDIHeartRate.getDescriptor();
    }
}

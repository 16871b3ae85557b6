package com.garmin.proto.generated;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

public final class GDIBikePowerExtension {
    public static final int BIKE_POWER_SERVICE_FIELD_NUMBER = 64;
    public static final GeneratedMessage.GeneratedExtension<GDISmartProto.Smart, GDIBikePower.Service> bikePowerService = GeneratedMessage.newFileScopedGeneratedExtension(GDIBikePower.Service.class, GDIBikePower.Service.getDefaultInstance());
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001bGDIBikePowerExtension.proto\u0012\u000fGDI.Proto.Smart\u001a\u000eGDISmart.proto\u001a\u0012GDIBikePower.proto:P\n\u0012bike_power_service\u0012\u0016.GDI.Proto.Smart.Smart\u0018@ \u0001(\u000b2\u001c.GDI.Proto.BikePower.ServiceB5\n\u001acom.garmin.proto.generatedB\u0015GDIBikePowerExtensionH\u0003"}, new Descriptors.FileDescriptor[]{GDISmartProto.getDescriptor(), GDIBikePower.getDescriptor()});

    private GDIBikePowerExtension() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(bikePowerService);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        bikePowerService.internalInit(descriptor.getExtensions().get(0));
        GDISmartProto.getDescriptor();
        GDIBikePower.getDescriptor();
    }
}

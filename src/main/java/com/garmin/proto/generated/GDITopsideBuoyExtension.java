package com.garmin.proto.generated;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

public final class GDITopsideBuoyExtension {
    public static final int TOPSIDE_BUOY_SERVICE_FIELD_NUMBER = 58;
    public static final GeneratedMessage.GeneratedExtension<GDISmartProto.Smart, GDITopsideBuoyProto.Service> topsideBuoyService = GeneratedMessage.newFileScopedGeneratedExtension(GDITopsideBuoyProto.Service.class, GDITopsideBuoyProto.Service.getDefaultInstance());
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001dGDITopsideBuoyExtension.proto\u0012\u000fGDI.Proto.Smart\u001a\u000eGDISmart.proto\u001a\u0014GDITopsideBuoy.proto:T\n\u0014topside_buoy_service\u0012\u0016.GDI.Proto.Smart.Smart\u0018: \u0001(\u000b2\u001e.GDI.Proto.TopsideBuoy.ServiceB7\n\u001acom.garmin.proto.generatedB\u0017GDITopsideBuoyExtensionH\u0003"}, new Descriptors.FileDescriptor[]{GDISmartProto.getDescriptor(), GDITopsideBuoyProto.getDescriptor()});

    static {
        topsideBuoyService.internalInit((Descriptors.FieldDescriptor) descriptor.getExtensions().get(0));
        GDISmartProto.getDescriptor();
        GDITopsideBuoyProto.getDescriptor();
    }

    private GDITopsideBuoyExtension() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
        extensionRegistryLite.add(topsideBuoyService);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}

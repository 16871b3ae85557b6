package com.garmin.proto.generated;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

public final class GDIIopMessageExtension {
    public static final int IOP_MESSAGE_SERVICE_FIELD_NUMBER = 59;
    public static final GeneratedMessage.GeneratedExtension<GDISmartProto.Smart, GDIIopMessage.Service> iopMessageService = GeneratedMessage.newFileScopedGeneratedExtension(GDIIopMessage.Service.class, GDIIopMessage.Service.getDefaultInstance());
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001cGDIIopMessageExtension.proto\u0012\u000fGDI.Proto.Smart\u001a\u000eGDISmart.proto\u001a\u0013GDIIopMessage.proto:R\n\u0013iop_message_service\u0012\u0016.GDI.Proto.Smart.Smart\u0018; \u0001(\u000b2\u001d.GDI.Proto.IopMessage.ServiceB6\n\u001acom.garmin.proto.generatedB\u0016GDIIopMessageExtensionH\u0003"}, new Descriptors.FileDescriptor[]{GDISmartProto.getDescriptor(), GDIIopMessage.getDescriptor()});

    private GDIIopMessageExtension() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(iopMessageService);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        iopMessageService.internalInit(descriptor.getExtensions().get(0));
        GDISmartProto.getDescriptor();
        GDIIopMessage.getDescriptor();
    }
}

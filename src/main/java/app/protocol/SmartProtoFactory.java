package app.protocol;

import com.garmin.proto.generated.GDIConnectIQHTTPExtension;
import com.garmin.proto.generated.GDIConnectIQHTTPProto;
import com.garmin.proto.generated.GDISmartProto;

/**
 * Wraps a Connect IQ HTTP service message into a Smart message.
 */
public abstract class SmartProtoFactory {
    public static GDISmartProto.Smart createSmart(GDIConnectIQHTTPProto.ConnectIQHTTPService.Builder builder) {
        // build() throws if the message lacks required fields, so a failure surfaces here rather
        // than in the wrapping.
        GDIConnectIQHTTPProto.ConnectIQHTTPService service = builder.build();
        return GDISmartProto.Smart.newBuilder().setExtension(GDIConnectIQHTTPExtension.jaldaRenHttpService, service).build();
    }
}

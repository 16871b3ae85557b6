/*
 * Moves a CoreService message into and out of the coreService extension of a Smart message:
 * toSmart builds the given builder and wraps the result, and fromSmart reads it back.
 */
package app.proto.smart;

import com.garmin.proto.generated.GDICore;
import com.garmin.proto.generated.GDICoreExtension;
import com.garmin.proto.generated.GDISmartProto;

/**
 * Wraps a CoreService message into a Smart message and reads it back out.
 */
public abstract class CoreServiceExtensions {
    public static GDISmartProto.Smart toSmart(GDICore.CoreService.Builder builder) {
        GDICore.CoreService coreService = builder.build();
        return GDISmartProto.Smart.newBuilder().setExtension(GDICoreExtension.coreService, coreService).build();
    }

    public static GDICore.CoreService fromSmart(GDISmartProto.Smart smart) {
        if (smart != null) {
            // A null Smart and a Smart without the extension both give null, so callers must check
            // the result instead of expecting an exception.
            return smart.hasExtension(GDICoreExtension.coreService) ?
                    smart.getExtension(GDICoreExtension.coreService) : null;
        }
        return null;
    }
}

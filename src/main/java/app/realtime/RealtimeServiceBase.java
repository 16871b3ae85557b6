package app.realtime;

import com.garmin.proto.generated.GDIWelnoNixProto;

/**
 * Base for services wrapping one WelnoNixService, fixed at construction.
 */
public abstract class RealtimeServiceBase {
    public final GDIWelnoNixProto.WelnoNixService realtimeService;

    public RealtimeServiceBase(GDIWelnoNixProto.WelnoNixService realtimeService) {
        this.realtimeService = realtimeService;
    }
}

/*
 * Binds the generated WelnoNix service proto to the shared realtime service base and adds no
 * behaviour of its own.
 */
package app.composition;

import app.realtime.RealtimeServiceBase;

import com.garmin.proto.generated.GDIWelnoNixProto;

public final class WelnoNixHandler extends RealtimeServiceBase {
    public WelnoNixHandler(GDIWelnoNixProto.WelnoNixService compositionService) {
        super(compositionService);
    }
}

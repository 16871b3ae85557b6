package app.dive.helpers;

import app.devicesync.DeviceSyncHandler;

import java.util.Collections;

public final class GraphImageMapper implements s0.k {
    public static final app.response.B_2[] FIELDS = {app.response.B_2.d(Collections.emptyList())};
    public final DeviceSyncHandler cache = new DeviceSyncHandler(24);

    @Override
    public final Object e(I0.a_2 reader) {
        // The read result is cast to GraphImage and wrapped. The wrapper calls it in equals and
        // hashCode, so it must be non-null.
        return new GraphImageFragments((GraphImage) reader.E(FIELDS[0], new CallbackHandler(this, 17)));
    }
}

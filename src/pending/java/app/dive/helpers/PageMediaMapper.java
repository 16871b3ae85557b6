package app.dive.helpers;

import app.devicesync.DeviceSyncHandler;

import java.util.Collections;

public final class PageMediaMapper implements s0.k
{
    public static final app.response.B_2[] FIELDS = {
            app.response.B_2.d(Collections.emptyList())
    };
    public final FieldCodec resolver = new FieldCodec(5);

    public PageMediaMapper() {
    }

    /**
     * Always returns a PageMediaFragments. A missing fragment goes on to the pageMediaFragment ==
     * null check instead of being returned as null.
     */
    @Override
    public final Object e(I0.a_2 decodeContext) {
        PageMediaFragment fragment = (PageMediaFragment) decodeContext.E(FIELDS[0], new DeviceSyncHandler(this, 29));
        return new PageMediaFragments(fragment);
    }
}

package app.dive.helpers;

import app.background.ResponseDispatcher;
import pairing.DelegatingHandler;
import app.devicesync.DeviceSyncHandler;
import app.settings.bridge.SettingsBridge;

import java.util.Arrays;

public final class AsImageOrVideoMapper implements s0.k
{
    /**
     * Index 0 must stay the Image entry and index 1 the Video entry, because e() reads them by
     * position.
     */
    public static final app.response.B_2[] FIELDS = {
            app.response.B_2.d(Arrays.asList(new app.response.A_2[]{
                    app.response.A_2.a(new String[]{"Image"})
            })),
            app.response.B_2.d(Arrays.asList(new app.response.A_2[]{
                    app.response.A_2.a(new String[]{"Video"})
            }))
    };
    public final DelegatingHandler poiFactory = new DelegatingHandler(26);
    public final DeviceSyncHandler siteFactory = new DeviceSyncHandler(27);
    public final SettingsBridge unknownFactory = new SettingsBridge(22);

    public AsImageOrVideoMapper()
    {
    }

    /**
     * Tries Image first, then Video, and the first non-null result wins. Reordering these calls
     * changes which type an ambiguous response yields.
     */
    @Override
    public final GraphNode e(I0.a_2 decodeContext)
    {
        AttachTankSensorsContinuation asImage = (AttachTankSensorsContinuation) decodeContext.E(FIELDS[0], new ResponseDispatcher(this, 28));
        if (asImage != null)
            return asImage;

        AsVideo asVideo = (AsVideo) decodeContext.E(FIELDS[1], new DelegatingHandler(this, 28));
        if (asVideo != null)
            return asVideo;

        // neither fragment matched: fall back to a node holding only the typename
        String typename = decodeContext.J(Callbacks.FIELDS[0]);
        return new Callbacks(typename);
    }
}

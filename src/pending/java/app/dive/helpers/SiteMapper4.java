package app.dive.helpers;

import app.settings.bridge.SettingsBridge;
import app.state.ComponentBuilder;
import app.response.A_2;
import app.response.B_2;

import java.util.Arrays;

public final class SiteMapper4 implements s0.k {
    public static final B_2[] FIELDS = {B_2.d(Arrays.asList(A_2.a(new String[]{"Site"})))};
    public final ComponentBuilder builder = new ComponentBuilder(2);
    public final SettingsBridge bridge = new SettingsBridge(27);

    /**
     * Tries the Site-conditioned entry first and returns it when non-null. Otherwise it always
     * builds a new AsPOI3, so the result is never null.
     */
    @Override
    public FieldDefinitions e(I0.a_2 decodeContext) {
        AsSite3 siteFragment = (AsSite3) decodeContext.E(FIELDS[0], new FieldCodec(this, 12));
        if (siteFragment != null) {
            return siteFragment;
        }
        // Not a Site: read the plain POI shape
        return new AsPOI3(decodeContext.J(AsPOI3.FIELDS[0]));
    }
}

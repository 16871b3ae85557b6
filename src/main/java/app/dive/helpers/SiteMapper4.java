/*
 * Decodes an entry that is either a Site or a POI. It first tries the Site fragment, and when that
 * yields nothing it builds a POI from a single string read off the same reader.
 */
package app.dive.helpers;

import app.settings.bridge.SettingsBridge;
import app.state.ComponentBuilder;
import com.apollographql.apollo.api.ResponseField;

import java.util.Arrays;

public final class SiteMapper4 implements com.apollographql.apollo.api.internal.ResponseFieldMapper {
    /**
     * The type condition makes Apollo read this fragment only when the entry's __typename is Site;
     * otherwise readFragment gives null.
     */
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Arrays.asList(com.apollographql.apollo.api.ResponseField.Condition.typeCondition(new String[]{"Site"})))};
    public final ComponentBuilder builder = new ComponentBuilder(2);
    public final SettingsBridge bridge = new SettingsBridge(27);

    @Override
    public SiteOrPoi map(com.apollographql.apollo.api.internal.ResponseReader decodeContext) {
        AsSite3 siteFragment = (AsSite3) decodeContext.readFragment(FIELDS[0], new FieldCodec(this, 12));
        if (siteFragment != null) {
            return siteFragment;
        }
        // Not a Site: read the plain POI shape
        return new AsPOI3(decodeContext.readString(AsPOI3.FIELDS[0]));
    }
}

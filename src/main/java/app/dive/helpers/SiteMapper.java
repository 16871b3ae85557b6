/*
 * Decides which POI result variant a response holds. It first tries the fragment conditioned on
 * type Site and, when that yields nothing, builds the plain POI variant from the response's type
 * name.
 */
package app.dive.helpers;

import animation.period.ServiceHandler;

import java.util.Arrays;

public final class SiteMapper implements com.apollographql.apollo.api.internal.ResponseFieldMapper {
    /**
     * The single fragment field applies only when the response type is Site.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Arrays.asList(new com.apollographql.apollo.api.ResponseField.Condition[]{com.apollographql.apollo.api.ResponseField.Condition.typeCondition(new String[]{"Site"})}))};
    public final ServiceHandler cache;
    public final ActionDispatcher typenameReader;

    public SiteMapper() {
        cache = new ServiceHandler(12);
        typenameReader = new ActionDispatcher(0);
    }

    @Override
    public final Object map(com.apollographql.apollo.api.internal.ResponseReader reader) {
        // The cast to AsSite means a non-null result of another type fails here with
        // ClassCastException.
        Object poiSearchResult = (AsSite) reader.readFragment(FIELDS[0], new DecodeRequest(this, 17));

        // Not a Site: fall back to the plain POI variant built from its type name
        if (poiSearchResult == null) {
            // Called only for its implicit null check on typenameReader.
            typenameReader.getClass();
            String typeName = reader.readString(AsPOI.FIELDS[0]);

            poiSearchResult = new AsPOI(typeName);
        }

        return poiSearchResult;
    }
}

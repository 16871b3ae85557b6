/*
 * Maps the POI search result fragment of an Apollo response into PoiSearchResultFragments, holding
 * a SiteMapper built at construction.
 */
package app.dive.helpers;

import java.util.Collections;

public final class PoiSearchResultMapper implements com.apollographql.apollo.api.internal.ResponseFieldMapper {
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
    public final SiteMapper siteMapper;

    public PoiSearchResultMapper() {
        siteMapper = new SiteMapper();
    }

    @Override
    public final Object map(com.apollographql.apollo.api.internal.ResponseReader reader) {
        // Reads the fragment under FIELDS[0] via a CallbackHandler bound to this mapper; a null
        // result makes the wrapper throw.
        return new PoiSearchResultFragments((PoiSearchResult) reader.readFragment(FIELDS[0], new CallbackHandler(this, 19)));
    }
}

package app.dive.helpers;

import java.util.Collections;

public final class PoiSearchResultMapper implements s0.k {
    public static final app.response.B_2[] FIELDS = {app.response.B_2.d(Collections.emptyList())};
    public final SiteMapper siteMapper;

    public PoiSearchResultMapper() {
        siteMapper = new SiteMapper();
    }

    @Override
    public final Object e(I0.a_2 reader) {
        // The read result is cast to PoiSearchResult and wrapped. The wrapper dereferences it in
        // equals and hashCode, so it must be non-null.
        return new PoiSearchResultFragments((PoiSearchResult) reader.E(FIELDS[0], new CallbackHandler(this, 19)));
    }
}

/*
 * Reads the manageImagesForPOI result's fragment from a ResponseReader and wraps it in
 * PoiResultFragments2.
 */
package app.adapters;

import app.dive.helpers.PageMediaType;
import app.dive.helpers.SiteMapper4;
import com.apollographql.apollo.api.ResponseField;
import java.util.Collections;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;

public final class ManageImagesForPoiMapper implements ResponseFieldMapper {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};

    public final SiteMapper4 poiResultFragmentMapper = new SiteMapper4();

    public ManageImagesForPoiMapper() {
    }

    @Override
    public PoiResultFragments2 map(ResponseReader res) {
        // The read value is cast to PageMediaType, so a value of any other type throws
        // ClassCastException, and a null one is rejected by the PoiResultFragments2 constructor.
        return new PoiResultFragments2((PageMediaType) res.readFragment(FIELDS[0], new DiveVideoAdapter(this, 12)));
    }
}

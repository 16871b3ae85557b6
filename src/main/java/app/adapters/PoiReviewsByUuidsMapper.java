/*
 * Reads the Reviews fragment of each poiByUuids element from a ResponseReader and wraps it in
 * ReviewsFragments.
 */
package app.adapters;

import app.dive.helpers.Fragment2;
import app.dive.helpers.SiteMapper2;
import com.apollographql.apollo.api.ResponseField;
import java.util.Collections;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;

public final class PoiReviewsByUuidsMapper implements ResponseFieldMapper {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};

    public final SiteMapper2 reviewsFragmentMapper = new SiteMapper2();

    public PoiReviewsByUuidsMapper() {
    }

    @Override
    public ReviewsFragments map(ResponseReader res) {
        // The read value is cast to Fragment2, so any other type throws ClassCastException, and a
        // null one is rejected by the ReviewsFragments constructor.
        return new ReviewsFragments((Fragment2) res.readFragment(FIELDS[0], new Adapter3(this, 1)));
    }
}

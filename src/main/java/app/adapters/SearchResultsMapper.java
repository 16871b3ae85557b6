/*
 * Maps a response reader to PoiReviewFragments2. It reads the fragment at the __typename
 * descriptor with a CompositionLoader bound to this mapper and casts the result to POIReview.
 */
package app.adapters;

import com.apollographql.apollo.api.internal.ResponseReader;
import app.dive.helpers.POIReview;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseField;
import animation.period.ServiceHandler;
import java.util.Collections;

public final class SearchResultsMapper implements ResponseFieldMapper {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};

    public final ServiceHandler serviceHandler = new ServiceHandler(10);

    @Override
    public Object map(ResponseReader decodeContext) {
        // The cast requires the loader to return a POIReview, otherwise a ClassCastException is
        // thrown.
        return new PoiReviewFragments2((POIReview) decodeContext.readFragment(FIELDS[0], new CompositionLoader(this, 8)));
    }
}

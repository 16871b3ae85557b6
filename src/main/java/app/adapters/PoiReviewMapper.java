/*
 * Reads the POIReview fragment of a review object, through a CompositionLoader callback keyed on
 * __typename, and wraps it in PoiReviewFragments.
 */
package app.adapters;

import animation.period.ServiceHandler;
import com.apollographql.apollo.api.internal.ResponseReader;
import app.dive.helpers.POIReview;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseField;
import java.util.Collections;

public final class PoiReviewMapper implements ResponseFieldMapper {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
    /**
     * Created with each mapper, but map never reads it directly.
     */
    public final ServiceHandler reviewMapper = new ServiceHandler(10);

    @Override
    public Object map(ResponseReader responseReader) {
        // The callback is a CompositionLoader bound to this mapper, and the cast assumes it yields
        // a POIReview.
        POIReview review = (POIReview) responseReader.readFragment(FIELDS[0], new CompositionLoader(this, 4));
        return new PoiReviewFragments(review);
    }

}

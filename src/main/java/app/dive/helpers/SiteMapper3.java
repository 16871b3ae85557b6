/*
 * Turns a response reader into a PoiReviewFragments by reading one fragment keyed by the
 * __typename entry in FIELDS.
 */
package app.dive.helpers;

import animation.period.ServiceHandler;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;

import java.util.Collections;

public final class SiteMapper3 implements ResponseFieldMapper {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
    public final ServiceHandler factory = new ServiceHandler(10);

    public SiteMapper3() {
    }

    @Override
    public final Object map(ResponseReader context) {
        // The fragment is read through a new FieldCodec built around this mapper with the argument
        // 10. The result is cast to POIReview before it is wrapped.
        POIReview review = (POIReview) context.readFragment(FIELDS[0], new FieldCodec(this, 10));
        return new PoiReviewFragments(review);
    }

}

/*
 * Reads a review's POIReview fragment from a ResponseReader and wraps it in ReviewFragments2.
 */
package app.adapters;

import animation.period.ServiceHandler;
import app.dialog3.FieldAdapter;
import app.dive.helpers.POIReview;
import com.apollographql.apollo.api.ResponseField;
import java.util.Collections;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;

public final class ReviewMapper implements ResponseFieldMapper {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};

    public final ServiceHandler pOIReviewMapper = new ServiceHandler(10);

    public ReviewMapper() {
    }

    @Override
    public ReviewFragments2 map(ResponseReader context) {
        // The read value is cast to POIReview, so any other type throws ClassCastException, and a
        // null one is rejected by the ReviewFragments2 constructor.
        return new ReviewFragments2((POIReview) context.readFragment(FIELDS[0], new FieldAdapter(this, 2)));
    }
}

/*
 * Decodes a POIReview fragment from a GraphQL response and returns it wrapped in a
 * POIReviewFragments.
 */
package app.dive.helpers;

import animation.period.ServiceHandler;

import java.util.Collections;

public final class POIReviewMapper implements com.apollographql.apollo.api.internal.ResponseFieldMapper
{
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
            com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
    };
    public final ServiceHandler resolver = new ServiceHandler(10);

    public POIReviewMapper() {
    }

    @Override
    public final Object map(com.apollographql.apollo.api.internal.ResponseReader decodeContext) {
        // A GasListRowRecompose bound to this mapper reads the fragment body. A null result makes
        // the wrapper's constructor fail instead of producing an empty wrapper.
        POIReview poiReview = (POIReview) decodeContext.readFragment(FIELDS[0], new GasListRowRecompose(this, 15));
        return new POIReviewFragments(poiReview);
    }
}

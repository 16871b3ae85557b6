package app.dive.helpers;

import animation.period.ServiceHandler;

import java.util.Collections;

public final class POIReviewMapper implements s0.k
{
    public static final app.response.B_2[] FIELDS = {
            app.response.B_2.d(
                    Collections.emptyList())
    };
    public final ServiceHandler resolver = new ServiceHandler(10);

    public POIReviewMapper() {
    }

    /**
     * This method never returns null itself. The decoded POIReview, null or not, goes straight to
     * the pOIReview == null check in POIReviewFragments.
     */
    @Override
    public final Object e(I0.a_2 decodeContext) {
        POIReview poiReview = (POIReview) decodeContext.E(FIELDS[0], new GasListRowRecompose(this, 15));
        return new POIReviewFragments(poiReview);
    }
}

package app.dive.helpers;

import java.util.Collections;

import animation.period.ServiceHandler;

public final class POIReviewMapper2 implements s0.k {

    public static final app.response.B_2[] FIELDS = new app.response.B_2[]{app.response.B_2.d(Collections.emptyList())};

    public final ServiceHandler adapter = new ServiceHandler(10);

    @Override
    public final Object e(I0.a_2 reader) {
        POIReview review = (POIReview) reader.E(FIELDS[0], new DecodeRequestDecoder(this, 21));
        POIReviewFragments2 pOIReviewFragments2 = new POIReviewFragments2(review);
        return pOIReviewFragments2;
    }
}

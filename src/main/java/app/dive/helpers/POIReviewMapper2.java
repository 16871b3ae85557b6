/*
 * Maps a response object to a POIReviewFragments2. It reads the __typename fragment field through
 * the reader with a DecodeRequestDecoder callback, casts the result to POIReview and wraps it.
 */
package app.dive.helpers;

import java.util.Collections;

import animation.period.ServiceHandler;

public final class POIReviewMapper2 implements com.apollographql.apollo.api.internal.ResponseFieldMapper {

    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};

    public final ServiceHandler adapter = new ServiceHandler(10);

    @Override
    public final Object map(com.apollographql.apollo.api.internal.ResponseReader reader) {
        // The cast throws ClassCastException if the reader returns anything other than a
        // POIReview. A null result passes the cast and is then rejected by the POIReviewFragments2
        // constructor.
        POIReview review = (POIReview) reader.readFragment(FIELDS[0], new DecodeRequestDecoder(this, 21));
        POIReviewFragments2 pOIReviewFragments2 = new POIReviewFragments2(review);
        return pOIReviewFragments2;
    }
}

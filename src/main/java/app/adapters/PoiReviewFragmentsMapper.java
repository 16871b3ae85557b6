/*
 * Reads the POIReview fragment through a CompositionLoader, with no type condition, and wraps it
 * in PoiReviewFragmentsNonNull, whose constructor rejects null.
 */
package app.adapters;

import animation.period.ServiceHandler;
import app.dive.helpers.POIReview;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseReader;
import java.util.Collections;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;

public final class PoiReviewFragmentsMapper implements ResponseFieldMapper {

  public static final ResponseField[] FIELDS = { com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList()) };

  public final ServiceHandler fieldDecoder = new ServiceHandler(10);

  @Override
  public Object map(ResponseReader context) {
    // Unlike PelsaLinReviewMapper this applies for any __typename, and a null result makes the
    // wrapper's constructor fail instead of yielding an empty wrapper.
    final POIReview pOIReview = (POIReview) context.readFragment(FIELDS[0],  new CompositionLoader(this, 10));

    return new PoiReviewFragmentsNonNull(pOIReview);
  }
}

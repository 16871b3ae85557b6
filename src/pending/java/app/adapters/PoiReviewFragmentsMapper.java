package app.adapters;

import animation.period.ServiceHandler;
import app.dive.helpers.POIReview;
import com.apollographql.apollo.api.ResponseField;
import decoding.DecodeContext;
import java.util.Collections;
import mapping.FieldReader;

public final class PoiReviewFragmentsMapper implements FieldReader {

  public static final ResponseField[] FIELDS = { com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList()) };

  public final ServiceHandler fieldDecoder = new ServiceHandler(10);

  @Override
  public Object decode(DecodeContext context) {
    // Casts the fragment to POIReview. The result goes to PoiReviewFragmentsNonNull, which must
    // not receive null.
    final POIReview pOIReview = (POIReview) context.readFragment(FIELDS[0],  new CompositionLoader(this, 10));

    return new PoiReviewFragmentsNonNull(pOIReview);
  }
}

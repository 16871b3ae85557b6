/*
 * Maps the current response object to a ReviewFragments by reading its POIReview data under the
 * __typename fragment field.
 */
package app.adapters;

import animation.period.ServiceHandler;
import app.dive.helpers.POIReview;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseReader;
import java.util.Collections;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;

public final class ReviewFragmentsMapper implements ResponseFieldMapper {
   public static final ResponseField[] FIELDS = new ResponseField[]{com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
   public final ServiceHandler mapper = new ServiceHandler(10);

   @Override
   public Object map(ResponseReader context) {
      // readFragment passes the object to a DiveVideoAdapter constructed around this mapper. The
      // result is cast to POIReview before wrapping, so that adapter has to produce one.
      return new ReviewFragments((POIReview)context.readFragment(FIELDS[0], new DiveVideoAdapter(this, 10)));
   }
}

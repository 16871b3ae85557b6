/*
 * Reads the POIReview fragment of an object under a PelsaLinReview type condition through a
 * FieldAdapter. The result, which may be null, is wrapped in NullablePoiReviewFragments.
 */
package app.adapters;

import animation.period.ServiceHandler;
import app.dialog3.FieldAdapter;
import app.dive.helpers.POIReview;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseReader;
import java.util.Arrays;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;

public final class PelsaLinReviewMapper implements ResponseFieldMapper {

  /**
   * The fragment applies only when the object's type is PelsaLinReview.
   */
  public static final ResponseField[] FIELDS = { com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"PelsaLinReview"}))) };

  public final ServiceHandler fieldDecoder = new ServiceHandler(10);

  @Override
  public Object map(ResponseReader context) {
    // No null check follows, because NullablePoiReviewFragments accepts a null review. That suits
    // a fragment that applies only under a type condition, unlike PoiReviewFragmentsMapper, whose
    // wrapper rejects null.
    final POIReview pOIReview = (POIReview) context.readFragment(FIELDS[0],  new FieldAdapter(this, 25));

    return new NullablePoiReviewFragments(pOIReview);
  }
}

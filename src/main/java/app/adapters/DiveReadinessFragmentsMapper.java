/*
 * Turns a response reader positioned on a diveReadiness object into DiveReadinessFragments. It
 * reads the fragment through a TypeCodec and wraps the result.
 */
package app.adapters;

import app.dive.helpers.DiveReadinessData;
import app.dive.request.TypeCodec;
import com.apollographql.apollo.api.ResponseField;
import app.settings11.DiveSettingsTransformer;
import com.apollographql.apollo.api.internal.ResponseReader;
import java.util.Collections;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;

public final class DiveReadinessFragmentsMapper implements ResponseFieldMapper {

  /**
   * The field has no type conditions, so the fragment is read whatever the object's __typename is.
   */
  public static final ResponseField[] FIELDS = { com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList()) };

  public final DiveSettingsTransformer fieldDecoder = new DiveSettingsTransformer(13);

  @Override
  public Object map(ResponseReader context) {
    // The cast assumes the TypeCodec returns DiveReadinessData. The wrapper's constructor then
    // rejects a null result.
    final DiveReadinessData diveReadinessData = (DiveReadinessData) context.readFragment(FIELDS[0],  new TypeCodec(this, 4));

    return new DiveReadinessFragments(diveReadinessData);
  }
}

/*
 * Maps the current response object to a PoiMediaListFragments by reading its PageMediaFragment
 * data under the __typename fragment field.
 */
package app.adapters;

import app.dive.helpers.FieldCodec;
import app.dive.helpers.PageMediaFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseReader;
import java.util.Collections;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;

public final class PageMediaFragmentMapper implements ResponseFieldMapper {
   public static final ResponseField[] FIELDS = new ResponseField[]{com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
   public final FieldCodec mapper = new FieldCodec(5);

   @Override
   public Object map(ResponseReader context) {
      // readFragment hands the object to a DiveVideoAdapter built around this mapper. The result
      // is cast to PageMediaFragment, so that adapter has to produce one.
      return new PoiMediaListFragments((PageMediaFragment)context.readFragment(FIELDS[0], new DiveVideoAdapter(this, 29)));
   }
}

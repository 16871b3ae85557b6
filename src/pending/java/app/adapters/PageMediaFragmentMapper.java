package app.adapters;

import app.dive.helpers.FieldCodec;
import app.dive.helpers.PageMediaFragment;
import com.apollographql.apollo.api.ResponseField;
import decoding.DecodeContext;
import java.util.Collections;
import mapping.FieldReader;

/**
 * Reads the PageMediaFragment and wraps it. A null fragment fails in the PoiMediaListFragments
 * constructor.
 */
public final class PageMediaFragmentMapper implements FieldReader {
   public static final ResponseField[] FIELDS = new ResponseField[]{com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
   public final FieldCodec mapper = new FieldCodec(5);

   @Override
   public Object read(DecodeContext context) {
      return new PoiMediaListFragments((PageMediaFragment)context.readFragment(FIELDS[0], new DiveVideoAdapter(this, 29)));
   }
}

/*
 * Reads the PageMediaFragment selected by __typename and wraps it in a PageMediaFragments, which
 * rejects null.
 */
package app.adapters;

import app.dive.helpers.FieldCodec;
import app.dive.helpers.PageMediaFragment;
import com.apollographql.apollo.api.internal.ResponseReader;
import java.util.Collections;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;

public final class PoiAllMediasFieldMapper implements ResponseFieldMapper {
    public final FieldCodec cache = new FieldCodec(5);
    public static final ResponseField[] fields = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};

    @Override
    public Object map(ResponseReader reader) {
        // A new DiveVideoAdapter bound to this mapper reads the fragment; the result is cast to
        // PageMediaFragment before wrapping.
        PageMediaFragment pageMediaFragment = (PageMediaFragment) reader.readFragment(fields[0],
            new DiveVideoAdapter(this, 24));
        return new PageMediaFragments(pageMediaFragment);
    }
}

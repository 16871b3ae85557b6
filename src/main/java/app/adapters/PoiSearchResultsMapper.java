/*
 * Maps a response reader to PoiSearchFragments. It reads the fragment at the __typename descriptor
 * using a CompositionLoader bound to this mapper, casts the result to PoiSearchResults and wraps
 * it.
 */
package app.adapters;

import com.apollographql.apollo.api.internal.ResponseReader;
import app.dive.helpers.CallbackHandler;
import app.dive.helpers.PoiSearchResults;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseField;
import java.util.Collections;

public final class PoiSearchResultsMapper implements ResponseFieldMapper {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};

    public final CallbackHandler callbackHandler = new CallbackHandler(20);

    @Override
    public Object map(ResponseReader decodeContext) {
        return new PoiSearchFragments(
                (PoiSearchResults) decodeContext.readFragment(FIELDS[0], new CompositionLoader(this, 6)));
    }
}

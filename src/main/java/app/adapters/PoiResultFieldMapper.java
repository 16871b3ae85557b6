/*
 * Reads the fragment selected by __typename as a PageMediaType and wraps it in a
 * PoiResultFragments.
 */
package app.adapters;

import app.dive.helpers.PageMediaType;
import app.dive.helpers.SiteMapper4;
import com.apollographql.apollo.api.internal.ResponseReader;
import java.util.Collections;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;

public final class PoiResultFieldMapper implements ResponseFieldMapper {
    public final SiteMapper4 cache = new SiteMapper4();
    public static final ResponseField[] fields = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};

    @Override
    public Object map(ResponseReader reader) {
        // A new MultiAdapter bound to this mapper reads the fragment; PoiResultFragments then
        // rejects a null result.
        PageMediaType poiResult = (PageMediaType) reader.readFragment(fields[0],
            new MultiAdapter(this, 2));
        return new PoiResultFragments(poiResult);
    }
}

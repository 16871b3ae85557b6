/*
 * Reads the PoiResult fragment of a manageVideosForPOI object by its __typename, through a
 * FieldAdapter callback, and wraps the result in PoiResultFragments3.
 */
package app.adapters;

import com.apollographql.apollo.api.internal.ResponseReader;
import app.dialog3.FieldAdapter;
import app.dive.helpers.PageMediaType;
import app.dive.helpers.SiteMapper4;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseField;
import java.util.Collections;

public final class ManageVideosForPOIMapper implements ResponseFieldMapper {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
    /**
     * Created with each mapper, but map never reads it directly.
     */
    public final SiteMapper4 poiResultMapper = new SiteMapper4();

    @Override
    public Object map(ResponseReader responseReader) {
        // The cast assumes the callback yields a PageMediaType; PoiResultFragments3 then runs
        // checkNotNullParam on it.
        PageMediaType poiResult = (PageMediaType) responseReader.readFragment(FIELDS[0], new FieldAdapter(this, 18));
        return new PoiResultFragments3(poiResult);
    }

}

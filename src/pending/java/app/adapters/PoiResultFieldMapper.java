package app.adapters;

import app.dive.helpers.PageMediaType;
import app.dive.helpers.SiteMapper4;
import reader.DecodeContext;
import java.util.Collections;
import com.apollographql.apollo.api.ResponseField;
import marshalling.FieldReader;

/**
 * Reads one fragment as PageMediaType. PoiResultFragments then rejects a null result, so this
 * fragment is required.
 */
public final class PoiResultFieldMapper implements FieldReader {
    public final SiteMapper4 cache = new SiteMapper4();
    public static final ResponseField[] fields = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};

    @Override
    public Object map(DecodeContext reader) {
        PageMediaType poiResult = (PageMediaType) reader.readFragment(fields[0],
            new MultiAdapter(this, 2));
        return new PoiResultFragments(poiResult);
    }
}

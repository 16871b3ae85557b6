/*
 * Maps a response object onto a GraphImageFragments3. It reads the single __typename fragment
 * field with a ResponseDispatcher as the reader, casts the result to GraphImage and wraps it.
 */
package app.dive.helpers;

import java.util.Collections;

import app.background.ResponseDispatcher;
import app.devicesync.DeviceSyncHandler;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.ResponseField;

public final class GraphImageMapper2 implements ResponseFieldMapper {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
    public final DeviceSyncHandler mapper = new DeviceSyncHandler(24);

    @Override
    public Object map(ResponseReader responseReader) {
        // The cast throws ClassCastException if the reader yields another type. A new reader bound
        // to this mapper is built on every call.
        return new GraphImageFragments3((GraphImage) responseReader.readFragment(FIELDS[0], new ResponseDispatcher(this, 26)));
    }
}

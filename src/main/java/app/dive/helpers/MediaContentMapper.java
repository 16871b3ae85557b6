/*
 * Reads the single __typename fragment field of a response object through a CallbackHandler
 * reader. The result is cast to MediaContent and wrapped in MediaContentFragments.
 */
package app.dive.helpers;

import java.util.Collections;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.ResponseField;

public final class MediaContentMapper implements ResponseFieldMapper {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
    public final CallbackHandler mapper = new CallbackHandler(0);

    @Override
    public Object map(ResponseReader responseReader) {
        // Each call creates a fresh reader bound to this mapper.
        return new MediaContentFragments((MediaContent) responseReader.readFragment(FIELDS[0], new CallbackHandler(this, 13)));
    }
}

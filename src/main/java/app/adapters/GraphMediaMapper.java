/*
 * Reads the fragments of a media item from a response: it reads the GraphMedia fragment through a
 * TypeCodec callback and wraps the result in GraphMediaFragments.
 */
package app.adapters;

import com.apollographql.apollo.api.internal.ResponseReader;
import app.dive.helpers.AsImageOrVideoMapper;
import app.dive.helpers.GraphNode;
import app.dive.request.TypeCodec;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseField;
import java.util.Collections;

public final class GraphMediaMapper implements ResponseFieldMapper {
    /**
     * A fragment entry keyed on __typename lets the reader choose fragment handling by the
     * object's runtime type.
     */
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
    /**
     * Created with each mapper, but map never reads it directly.
     */
    public final AsImageOrVideoMapper graphMediaMapper = new AsImageOrVideoMapper();

    @Override
    public Object map(ResponseReader responseReader) {
        // The callback is a TypeCodec bound to this mapper, and the cast assumes it yields a
        // GraphNode.
        GraphNode graphMedia = (GraphNode) responseReader.readFragment(FIELDS[0], new TypeCodec(this, 19));
        return new GraphMediaFragments(graphMedia);
    }

}

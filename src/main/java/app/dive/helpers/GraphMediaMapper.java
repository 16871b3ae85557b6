/*
 * Reads the media fragment from an Apollo response and returns it wrapped in GraphMediaFragments.
 */
package app.dive.helpers;

import java.util.Collections;

public final class GraphMediaMapper implements com.apollographql.apollo.api.internal.ResponseFieldMapper {
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
    public final AsImageOrVideoMapper asImageOrVideoMapper = new AsImageOrVideoMapper();

    @Override
    public final Object map(com.apollographql.apollo.api.internal.ResponseReader reader) {
        // The readFragment result is cast to GraphNode; a null result makes the wrapper
        // constructor throw.
        return new GraphMediaFragments((GraphNode) reader.readFragment(FIELDS[0], new DecodeRequest(this, 0)));
    }
}

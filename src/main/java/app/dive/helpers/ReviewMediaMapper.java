/*
 * Reads the __typename fragment field through the reader with a FieldCodec callback, casts the
 * result to GraphNode and wraps it in MediaFragments.
 */
package app.dive.helpers;

import java.util.Collections;

public final class ReviewMediaMapper implements com.apollographql.apollo.api.internal.ResponseFieldMapper {

    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};

    public final AsImageOrVideoMapper adapter = new AsImageOrVideoMapper();

    @Override
    public final Object map(com.apollographql.apollo.api.internal.ResponseReader reader) {
        // A result that is not a GraphNode throws on the cast, and a null one is rejected by the
        // MediaFragments constructor.
        GraphNode graphNode = (GraphNode) reader.readFragment(FIELDS[0], new FieldCodec(this, 4));
        MediaFragments mediaFragments = new MediaFragments(graphNode);
        return mediaFragments;
    }
}

/*
 * Turns a response reader into a Fragments2 by reading the fragment keyed by the single __typename
 * entry in FIELDS.
 */
package app.dive.helpers;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import pairing.DelegatingHandler;

import java.util.Collections;

public final class FragmentsMapper implements ResponseFieldMapper {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
    public final AsImageOrVideoMapper fragmentsFactory = new AsImageOrVideoMapper();

    public FragmentsMapper() {
    }

    @Override
    public final Object map(ResponseReader context) {
        // The fragment is read through a new DelegatingHandler around this mapper, and the result
        // is cast to GraphNode. A result of any other type fails here with ClassCastException.
        GraphNode graphMedia = (GraphNode) context.readFragment(FIELDS[0], new DelegatingHandler(this, 22));
        return new Fragments2(graphMedia);
    }

}

package app.dive.helpers;

import app.response.FieldDescriptor;
import decoding.DecodeContext;
import mapping.FieldReader;
import pairing.DelegatingHandler;

import java.util.Collections;

public final class FragmentsMapper implements FieldReader {
    public static final FieldDescriptor[] FIELDS = {FieldDescriptor.forFragment(Collections.emptyList())};
    public final AsImageOrVideoMapper fragmentsFactory = new AsImageOrVideoMapper();

    public FragmentsMapper() {
    }

    /**
     * Reads the single fragment descriptor and wraps the result. The cast throws
     * ClassCastException if the context yields another type. Fragments2 checks that the node is
     * not null.
     */
    @Override
    public final Object read(DecodeContext context) {
        GraphNode graphMedia = (GraphNode) context.get(FIELDS[0], new DelegatingHandler(this, 22));
        return new Fragments2(graphMedia);
    }

}

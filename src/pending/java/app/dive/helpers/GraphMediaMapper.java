package app.dive.helpers;

import java.util.Collections;

public final class GraphMediaMapper implements s0.k {
    public static final app.response.B_2[] FIELDS = {app.response.B_2.d(Collections.emptyList())};
    public final AsImageOrVideoMapper asImageOrVideoMapper = new AsImageOrVideoMapper();

    @Override
    public final Object e(I0.a_2 reader) {
        // The read result is cast to GraphNode, the type GraphMediaFragments holds, and wrapped as
        // it is.
        return new GraphMediaFragments((GraphNode) reader.E(FIELDS[0], new DecodeRequest(this, 0)));
    }
}

package app.dive.helpers;

import java.util.Collections;

public final class ReviewMediaMapper implements s0.k {

    public static final app.response.B_2[] FIELDS = new app.response.B_2[]{app.response.B_2.d(Collections.emptyList())};

    public final StartPoint adapter = new StartPoint();

    @Override
    public final Object e(I0.a_2 reader) {
        GraphNode graphNode = (GraphNode) reader.E(FIELDS[0], new FieldCodec(this, 4));
        MediaFragments mediaFragments = new MediaFragments(graphNode);
        return mediaFragments;
    }
}

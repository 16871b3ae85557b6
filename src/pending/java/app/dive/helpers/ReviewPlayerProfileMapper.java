package app.dive.helpers;

import java.util.Collections;

public final class ReviewPlayerProfileMapper implements s0.k {
    public static final app.response.B_2[] FIELDS = {app.response.B_2.d(Collections.emptyList())};
    public final DiveAppHelpers reviewPlayerProfileFieldMapper = new DiveAppHelpers(3);

    @Override
    public final Object e(I0.a_2 reader) {
        // Casts the read result to ReviewPlayerProfile and wraps it. A null result makes the
        // wrapper's equals and hashCode throw.
        return new ReviewPlayerProfileFragments((ReviewPlayerProfile) reader.E(FIELDS[0], new CallbackHandler(this, 3)));
    }
}

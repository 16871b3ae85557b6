/*
 * Turns the reviewer profile fragment of an Apollo response into a ReviewPlayerProfileFragments
 * value.
 */
package app.dive.helpers;

import java.util.Collections;

public final class ReviewPlayerProfileMapper implements com.apollographql.apollo.api.internal.ResponseFieldMapper {
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
    public final DiveAppHelpers reviewPlayerProfileFieldMapper = new DiveAppHelpers(3);

    @Override
    public final Object map(com.apollographql.apollo.api.internal.ResponseReader reader) {
        // The fragment is read through a CallbackHandler bound to this mapper, then cast; a null
        // fragment fails in the wrapper constructor.
        return new ReviewPlayerProfileFragments((ReviewPlayerProfile) reader.readFragment(FIELDS[0], new CallbackHandler(this, 3)));
    }
}

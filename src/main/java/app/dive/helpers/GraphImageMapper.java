/*
 * Reads an image fragment out of an Apollo response and wraps it in GraphImageFragments.
 */
package app.dive.helpers;

import app.devicesync.DeviceSyncHandler;

import java.util.Collections;

public final class GraphImageMapper implements com.apollographql.apollo.api.internal.ResponseFieldMapper {
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
    public final DeviceSyncHandler cache = new DeviceSyncHandler(24);

    @Override
    public final Object map(com.apollographql.apollo.api.internal.ResponseReader reader) {
        // The cast fragment goes into a constructor that throws on null, so a missing fragment
        // fails here.
        return new GraphImageFragments((GraphImage) reader.readFragment(FIELDS[0], new CallbackHandler(this, 17)));
    }
}

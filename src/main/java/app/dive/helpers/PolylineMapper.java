/*
 * Turns one response object into a wrapped graph-image fragment: map reads the single fragment
 * slot in FIELDS through a helper bound to this mapper, then wraps the result.
 */
package app.dive.helpers;

import app.devicesync.DeviceSyncHandler;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;

import java.util.Collections;

public final class PolylineMapper implements ResponseFieldMapper {


    public final static ResponseField[] FIELDS;
    static {
        FIELDS = new ResponseField[]{com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
    }


    public final DeviceSyncHandler pool = new DeviceSyncHandler(24);



    @Override
    public final Object map(ResponseReader reader) {
        // The cast to GraphImage throws ClassCastException if the read yields any other type.
        Object fragment = reader.readFragment(FIELDS[0], new GasListRowRecompose(this, 11));
        return new GraphImageFragments2((GraphImage) fragment);
    }
}

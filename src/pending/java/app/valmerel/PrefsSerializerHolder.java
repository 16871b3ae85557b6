/*
 * Returns the ApiRequest singleton as the serializer, the same instance on each call.
 */
package app.valmerel;

import kotlinx.serialization.KSerializer;

public final class PrefsSerializerHolder {
    public final KSerializer serializer() {
       return ApiRequest.INSTANCE;
    }

    public PrefsSerializerHolder() {
    }

}

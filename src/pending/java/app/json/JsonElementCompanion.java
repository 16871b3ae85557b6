/*
 * Returns the ApiRequest singleton as the serializer for JsonElement.
 */
package app.json;

public final class JsonElementCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ApiRequest.INSTANCE;
    }
}

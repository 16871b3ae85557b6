/*
 * Returns the AlertTextFormatter singleton as the serializer for JsonContent.
 */
package app.json;

public final class JsonContentCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return AlertTextFormatter.INSTANCE;
    }
}

/*
 * Exposes serializer(), which returns the ComposableSingletons singleton as a KSerializer.
 */
package app.json;

public final class JsonArrayHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return ComposableSingletons.INSTANCE;
    }
}

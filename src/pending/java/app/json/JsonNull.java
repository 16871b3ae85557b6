/*
 * Singleton JSON null whose content, and therefore its toString, is the text null; it is
 * serialized by NullSerializer.
 */
package app.json;

@kotlinx.serialization.Serializable(with = NullSerializer.class)
public final class JsonNull extends JsonContent {
    public static final JsonNull INSTANCE = new JsonNull();

    @Override // app.json.JsonContent
    public final String content() {
        return "null";
    }

    public final kotlinx.serialization.KSerializer serializer() {
        return NullSerializer.INSTANCE;
    }
}

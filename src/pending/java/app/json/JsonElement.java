/*
 * Abstract root JSON element type, serialized with ApiRequest, which the Companion also returns.
 */
package app.json;

@kotlinx.serialization.Serializable(with = ApiRequest.class)
public abstract class JsonElement {
    public static final JsonElementCompanion Companion = new JsonElementCompanion();
}

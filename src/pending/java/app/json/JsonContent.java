/*
 * Abstract JSON element whose toString returns content(). It is serialized with
 * AlertTextFormatter, which the Companion also returns.
 */
package app.json;

@kotlinx.serialization.Serializable(with = AlertTextFormatter.class)
public abstract class JsonContent extends JsonElement {
    public static final JsonContentCompanion Companion = new JsonContentCompanion();

    public abstract String content();

    @Override
    public String toString() {
        return content();
    }
}

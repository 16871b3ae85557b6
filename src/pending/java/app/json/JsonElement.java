package app.json;

@ah.g(with = ApiRequest.class)
public abstract class JsonElement {
    public static final JsonElementCompanion Companion = new JsonElementCompanion();
}

package app.json;

@ah.g(with = NullSerializer.class)
public final class JsonNull extends JsonContent {
    /**
     * Singleton whose content() is always the literal text null.
     */
    public static final JsonNull INSTANCE = new JsonNull();

    @Override // app.json.JsonContent
    public final String content() {
        return "null";
    }

    public final ah.b serializer() {
        return NullSerializer.INSTANCE;
    }
}

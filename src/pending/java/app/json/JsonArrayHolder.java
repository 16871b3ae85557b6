package app.json;

public final class JsonArrayHolder {
    /**
     * Serializer accessor that returns the shared ComposableSingletons instance.
     */
    public final ah.b serializer() {
        return ComposableSingletons.INSTANCE;
    }
}

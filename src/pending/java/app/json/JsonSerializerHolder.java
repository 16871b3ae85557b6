package app.json;

public final class JsonSerializerHolder {
    /**
     * Serializer accessor that returns the shared ChipClickAction instance.
     */
    public final ah.b serializer() {
        return ChipClickAction.INSTANCE;
    }
}

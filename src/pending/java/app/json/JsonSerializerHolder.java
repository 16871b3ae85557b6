package app.json;

/**
 * Exposes serializer(), which returns the ChipClickAction singleton as a KSerializer.
 */
public final class JsonSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return ChipClickAction.INSTANCE;
    }
}

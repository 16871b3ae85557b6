package app.pelsalin.edit;

public final class ChipsSerializerProvider {
    /**
     * Always returns the shared EditablePelsaLinSerializer instance, never a new object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return EditablePelsaLinSerializer.INSTANCE;
    }
}

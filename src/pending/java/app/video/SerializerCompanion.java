package app.video;

public final class SerializerCompanion {
    /**
     * Always returns the same shared VideoSourceConfigSerializer instance.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return VideoSourceConfigSerializer.INSTANCE;
    }
}

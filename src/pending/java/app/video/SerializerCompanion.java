package app.video;

public final class SerializerCompanion {
    /**
     * Always returns the same shared VideoSourceConfigSerializer instance.
     */
    public final ah.b serializer() {
        return VideoSourceConfigSerializer.INSTANCE;
    }
}

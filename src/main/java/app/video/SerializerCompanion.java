package app.video;

public final class SerializerCompanion {
    /**
     * Always returns the plugin-generated serializer of VideoSourceConfig.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return com.garmin.android.apps.dive.video.VideoSourceConfig.Companion.serializer();
    }
}

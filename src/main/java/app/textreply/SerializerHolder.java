package app.textreply;

import kotlinx.serialization.KSerializer;

/**
 * A strongly typed Holder for holding the serializer of a TextReplyItem
 */
public final class SerializerHolder  {
    
    /**
     * Always returns the plugin-generated serializer of TextReplyItem.
     */
    public final KSerializer serializer() {
        return com.garmin.android.apps.dive.devices.textResponses.TextReplyItem.Companion.serializer();
    };
};

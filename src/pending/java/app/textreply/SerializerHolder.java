package app.textreply;

import kotlinx.serialization.KSerializer;

/**
 * A strongly typed Holder for holding an instance of a TextReplyItemSerializer
 */
public final class SerializerHolder  {
    
    /**
     * Always returns the shared TextReplyItemSerializer.INSTANCE; no new serializer is created.
     */
    public final KSerializer serializer() {
        return TextReplyItemSerializer.INSTANCE;
    };
};

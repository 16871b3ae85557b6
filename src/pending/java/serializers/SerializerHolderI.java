/*
 * Returns the single UserDataSerializer instance as this type's kotlinx serializer.
 */
package serializers;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderI {
    public final KSerializer serializer() {
        return UserDataSerializer.INSTANCE;
    }
}

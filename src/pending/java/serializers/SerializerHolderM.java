/*
 * Returns the single UserSleepSerializer instance as this type's kotlinx serializer.
 */
package serializers;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderM {
    public final KSerializer serializer() {
        return UserSleepSerializer.INSTANCE;
    }
}

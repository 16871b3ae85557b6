/*
 * Returns the single UserSleepWindowDtoSerializer instance as this type's kotlinx serializer.
 */
package serializers;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderO {
    public final KSerializer serializer() {
        return UserSleepWindowDtoSerializer.INSTANCE;
    }
}

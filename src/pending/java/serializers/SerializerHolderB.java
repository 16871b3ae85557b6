/*
 * Returns the shared SleepWindowSerializer instance as this type's kotlinx serializer.
 */
package serializers;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderB {
    public final KSerializer serializer() {
        return SleepWindowSerializer.INSTANCE;
    }
}

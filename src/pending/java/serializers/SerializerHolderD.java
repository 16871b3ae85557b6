/*
 * Returns the single UserSettingsSerializer instance as this type's kotlinx serializer.
 */
package serializers;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderD {
    public final KSerializer serializer() {
        return UserSettingsSerializer.INSTANCE;
    }
}

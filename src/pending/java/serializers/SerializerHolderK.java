/*
 * Returns the single UserSettingsDtoSerializer instance as this type's kotlinx serializer.
 */
package serializers;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderK {
    public final KSerializer serializer() {
        return UserSettingsDtoSerializer.INSTANCE;
    }
}

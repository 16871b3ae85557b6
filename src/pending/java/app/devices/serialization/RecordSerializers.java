/*
 * Exposes DeviceServiceAppInfoSerializer.INSTANCE through serializer() as a raw, untyped
 * KSerializer.
 */
package app.devices.serialization;

import kotlinx.serialization.KSerializer;

public final class RecordSerializers {
    public final KSerializer serializer() {
        return DeviceServiceAppInfoSerializer.INSTANCE;
    }
}

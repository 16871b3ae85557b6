/*
 * Returns the shared NewDeviceRemoteConfigSerializer instance as a KSerializer, the same object on
 * every call.
 */
package app.dive.util3;

public final class SerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return NewDeviceRemoteConfigSerializer.INSTANCE;
    }
}

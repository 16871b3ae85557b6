package app.valmerel;

import kotlinx.serialization.KSerializer;

public final class SyncSettingsSerializer {
    public final KSerializer serializer() {
       // Every call returns the same TankPodsSerializer.INSTANCE.
       return TankPodsSerializer.INSTANCE;
    }

    public SyncSettingsSerializer() {
    }

}

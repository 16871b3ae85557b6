package app.valmerel;

import kotlinx.serialization.KSerializer;

public final class DisplaySettingsSerializer {
    public final KSerializer serializer() {
       // Every call returns the same TransmitterListRequestConfigSerializer.INSTANCE.
       return TransmitterListRequestConfigSerializer.INSTANCE;
    }

    public DisplaySettingsSerializer() {
    }

}

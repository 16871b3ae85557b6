package app.valmerel;

import kotlinx.serialization.KSerializer;

public final class DisplaySettingsSerializer {
    public final KSerializer serializer() {
       // Every call returns the same serializer of TransmitterListRequestConfig.
       return TransmitterListRequestConfig.Companion.serializer();
    }

    public DisplaySettingsSerializer() {
    }

}

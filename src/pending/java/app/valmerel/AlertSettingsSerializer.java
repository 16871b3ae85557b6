package app.valmerel;

import kotlinx.serialization.KSerializer;

public final class AlertSettingsSerializer {
    /**
     * Every call returns the same TankPodSerializer.INSTANCE.
     */
    public final KSerializer serializer() {
       return TankPodSerializer.INSTANCE;
    }

    public AlertSettingsSerializer() {
    }

}

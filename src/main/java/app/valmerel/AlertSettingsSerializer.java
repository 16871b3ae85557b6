package app.valmerel;

import kotlinx.serialization.KSerializer;

public final class AlertSettingsSerializer {
    /**
     * Every call returns the same serializer of TankPod.
     */
    public final KSerializer serializer() {
       return com.garmin.android.apps.dive.ui.more.settings.TankPod.Companion.serializer();
    }

    public AlertSettingsSerializer() {
    }

}

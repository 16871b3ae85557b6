package app.valmerel;

import kotlinx.serialization.KSerializer;

public final class SyncSettingsSerializer {
    public final KSerializer serializer() {
       // Every call returns the same serializer of TankPods.
       return com.garmin.android.apps.dive.ui.more.settings.TankPods.Companion.serializer();
    }

    public SyncSettingsSerializer() {
    }

}

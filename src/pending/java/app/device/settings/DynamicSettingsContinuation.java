package app.device.settings;

import Ze.c_2;
import com.garmin.android.apps.dive.database.dto.DeviceRecord;
import com.garmin.android.apps.dive.ui.more.settings.rts.DynamicSettingsLauncherActivity;

public final class DynamicSettingsContinuation extends c_2 {
    public Object result;
    public int label;
    public final DynamicSettingsLauncherActivity activity;
    public DeviceRecord device;

    public DynamicSettingsContinuation(DynamicSettingsLauncherActivity activity, c_2 completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the top bit of label, then re-enters createSettingsConfig with null as its second
        // argument and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return DynamicSettingsLauncherActivity.createSettingsConfig(this.activity, null, this);
    }
}

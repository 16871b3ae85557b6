/*
 * Suspension state for DynamicSettingsLauncherActivity.createSettingsConfig: on resumption it
 * stores the value in result, sets the sign bit of label and calls createSettingsConfig again with
 * a null first argument and this object as its continuation.
 */
package app.device.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.garmin.android.apps.dive.database.dto.DeviceRecord;
import com.garmin.android.apps.dive.ui.more.settings.rts.DynamicSettingsLauncherActivity;

public final class DynamicSettingsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DynamicSettingsLauncherActivity activity;
    public DeviceRecord device;

    public DynamicSettingsContinuation(DynamicSettingsLauncherActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this.activity.createSettingsConfig(null, this);
    }
}

/*
 * Continuation for the suspending SaveDeviceSettingsVM.saveDeviceSettings, in the Kotlin coroutine
 * state-machine pattern. label records the suspension step, while the vm, settings DTO and Mutex
 * fields hold values across suspensions. On resumption, invokeSuspend stores the incoming result
 * and reenters saveDeviceSettings with this object.
 */
package app.devicesetup.onboarding;

import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto;
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto;
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SaveDeviceSettingsVM;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;

public final class SaveDeviceSettingsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SaveDeviceSettingsVM vm;
    public UserSettingsDto userSettings;
    public DeviceSettingsDto deviceSettings;
    public Mutex context;
    public Object result;
    public int label;
    /**
     * Set once at construction; every resumption calls this view model's saveDeviceSettings.
     */
    public final SaveDeviceSettingsVM owner;

    public SaveDeviceSettingsContinuation(SaveDeviceSettingsVM saveDeviceSettingsVM, Continuation continuation2) {
        super(continuation2);
        this.owner = saveDeviceSettingsVM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this call as a resumption of the suspended state machine.
        this.label |= 0x80000000;
        return this.owner.saveDeviceSettings(null, null, this);
    }
}

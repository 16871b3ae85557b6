/*
 * Continuation for the suspending LoadDeviceSettingsVM.loadSettings, in the Kotlin coroutine
 * state-machine pattern: label records the step, and the public fields hold values across
 * suspensions. When resumed, invokeSuspend stores the incoming result and calls loadSettings again
 * with this object.
 */
package app.devicesetup.onboarding;

import com.garmin.android.apps.dive.ui.devicesetup.onboarding.LoadDeviceSettingsVM;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;

public final class LoadDeviceSettingsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LoadDeviceSettingsVM vm;
    public Mutex context;
    public long delayMillis;
    public Object result;
    public int label;
    /**
     * Set once at construction; every resumption reenters this view model's loadSettings.
     */
    public final LoadDeviceSettingsVM owner;

    public LoadDeviceSettingsContinuation(LoadDeviceSettingsVM loadDeviceSettingsVM, Continuation continuation2) {
        super(continuation2);
        this.owner = loadDeviceSettingsVM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this call as a resumption of the suspended state machine.
        this.label |= 0x80000000;
        return this.owner.loadSettings(0L, this);
    }
}

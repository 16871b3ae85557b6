package app.qrscan;

import Hg.B_2;

import Kg.F0_2;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.dive.ui.profile.certifications.edit.qr.ManualEntryQrCodeActivity;

/**
 * Copies the typed input into the activity's addressInput and sets menuFlag to false, then
 * rebuilds the options menu.
 */
public final class ManualEntryCoroutine extends Ze.i implements if_.n_2 {
    public final ManualEntryQrCodeActivity activity;
    public final MutableState inputState;

    public ManualEntryCoroutine(ManualEntryQrCodeActivity manualEntryQrCodeActivity, MutableState mutableState, Xe.c_2 continuation) {
        this.activity = manualEntryQrCodeActivity;
        this.inputState = mutableState;
        super(2, continuation);
    }

    @Override
    public final Xe.c_2 create(Object obj, Xe.c_2 continuation) {
        return new ManualEntryCoroutine(this.activity, this.inputState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ManualEntryCoroutine manualEntryCoroutine = (ManualEntryCoroutine) create((B_2) obj, (Xe.c_2) obj2);
        Se.B_2 unit = Se.B_2.a;
        manualEntryCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(obj);
        ManualEntryQrCodeActivity manualEntryQrCodeActivity = this.activity;
        // The value is read once, when the body runs. Later edits to inputState are not picked up
        // by this run.
        Object value = this.inputState.getValue();
        manualEntryQrCodeActivity.addressInput.k(value);
        F0_2 menuFlag = manualEntryQrCodeActivity.menuFlag;
        // The flag is set before invalidateOptionsMenu, so any menu rebuild that call triggers
        // runs after the change.
        menuFlag.l(null, Boolean.FALSE);
        manualEntryQrCodeActivity.invalidateOptionsMenu();
        return Se.B_2.a;
    }
}

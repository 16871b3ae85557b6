/*
 * Applies the value held in a Compose state to the manual-entry activity, then clears a menu flag
 * and asks Android to rebuild the options menu. Like the other coroutine bodies, it is copied by
 * create and run at once by invoke, and it finishes in invokeSuspend without suspending.
 */
package app.qrscan;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.dive.ui.profile.certifications.edit.qr.ManualEntryQrCodeActivity;

public final class ManualEntryCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ManualEntryQrCodeActivity activity;
    public final MutableState inputState;

    public ManualEntryCoroutine(ManualEntryQrCodeActivity manualEntryQrCodeActivity, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = manualEntryQrCodeActivity;
        this.inputState = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ManualEntryCoroutine(this.activity, this.inputState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ManualEntryCoroutine manualEntryCoroutine = (ManualEntryCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        manualEntryCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ManualEntryQrCodeActivity manualEntryQrCodeActivity = this.activity;
        // The state is read once, when the coroutine runs. The value applied is therefore the
        // latest one at that moment, not the one present at construction.
        Object value = this.inputState.getValue();
        manualEntryQrCodeActivity.addressInput.k(value);
        MutableStateFlow menuFlag = manualEntryQrCodeActivity.menuFlag;
        // The flag is cleared before invalidateOptionsMenu, so a menu rebuilt from it sees false.
        menuFlag.setValue(Boolean.FALSE);
        manualEntryQrCodeActivity.invalidateOptionsMenu();
        return kotlin.Unit.INSTANCE;
    }
}

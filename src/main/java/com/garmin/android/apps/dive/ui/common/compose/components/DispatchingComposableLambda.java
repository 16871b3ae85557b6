/*
 * Wraps one of two composables as a two-argument function, so the call can be run again later with
 * only a composer. Kind 0 draws BottomCancelSheetKtKt.TitleRow. Any other kind draws
 * StyledAlertDialogKt.StyledAlertButton. Both get the same saved title and cancel callback.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DispatchingComposableLambda implements Function2 {
    /* Selects which composable this lambda calls. */
    public final int kind;
    public final String title;
    public final Function0 onCancel;
    public final int changedFlags;

    public DispatchingComposableLambda(String title, Function0 onCancel, int changedFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // The flags from the first call are reused, with bit 0 set, and passed through
                // updateChangedFlags. Each re-run therefore gets the same flags, whatever changed
                // value it is given.
                BottomCancelSheetKtKt.TitleRow(this.title, this.onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 ends here, so a new kind needs its own case above this
                // default.
                StyledAlertDialogKt.StyledAlertButton(this.title, this.onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Replays one of two composables on a captured MutableState: mode 0 calls DiveSearchBar, and any
 * other mode calls showGenericErrorDialog through case 1 or the default. Each path sets bit 0 on
 * the captured changed mask and normalises it with updateChangedFlags. The caller's second
 * argument is unboxed but not used.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.support.SharedHelpers;
import utils.AppUtils;

public final class StateLambda implements kotlin.jvm.functions.Function2 {
    public final MutableState state;
    public final int changed;
    public final int mode;

    /**
     * Mode is fixed at construction, so one instance always renders the same composable. The state
     * object itself is handed on, not its current value.
     */
    public StateLambda(MutableState state, int changed, int mode) {
        this.mode = mode;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (mode) {
            case 0:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppUtils.DiveSearchBar(this.state, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SharedHelpers.showGenericErrorDialog(this.state, composer, changedFlags2);
                return kotlin.Unit.INSTANCE;
            default:
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SharedHelpers.showGenericErrorDialog(this.state, composer, changedFlags3);
                return kotlin.Unit.INSTANCE;
        }
    }
}

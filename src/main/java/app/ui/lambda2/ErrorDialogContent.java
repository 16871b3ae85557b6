/*
 * Re-invokes SetFullNameActivity.ErrorDialog with the captured error, so the dialog can be redrawn
 * later with the arguments of its first call. On each call the stored changed flags are ORed with
 * 1 and passed through updateChangedFlags, so ErrorDialog gets a value derived from the original
 * flags, not from the incoming argument.
 */
package app.ui.lambda2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.ui.onboarding.SetFullNameActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ErrorDialogContent implements Function2<Composer, Integer, Unit> {
    public final int variant;
    public final int changed;
    public final SetFullNameActivity activity;

    /**
     * Argument order is activity, error, changed, variant; the error is kept as given.
     */
    public ErrorDialogContent(SetFullNameActivity activity, Throwable error, int changed, int variant) {
        this.activity = activity;
        this.error = error;
        this.changed = changed;
        this.variant = variant;
    }

    public final Throwable error;

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags = SetFullNameActivity.$stable;
        // Both variants recompose the same error dialog.
        switch (this.variant) {
            case 0:
                // With changed = 4, updateChangedFlags receives 4 | 1 = 5; setting bit 1 means the
                // value it receives is never zero.
                this.activity.ErrorDialog(this.error, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                this.activity.ErrorDialog(this.error, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}

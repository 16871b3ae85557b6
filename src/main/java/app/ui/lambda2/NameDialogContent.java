/*
 * Re-invokes SetFullNameActivity.NameDialog with the same MutableState it was built with, so a
 * redraw works on the state object the dialog first received. Each call takes the stored changed
 * flags, sets their lowest bit and passes the result through updateChangedFlags, so NameDialog
 * never sees the composer's incoming flags.
 */
package app.ui.lambda2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.ui.onboarding.SetFullNameActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NameDialogContent implements Function2<Composer, Integer, Unit> {
    public final int variant;
    public final int changed;
    public final SetFullNameActivity activity;

    /**
     * The state is held by reference, so a later redraw sees whatever value it holds by then.
     */
    public NameDialogContent(SetFullNameActivity activity, MutableState state, int changed, int variant) {
        this.activity = activity;
        this.state = state;
        this.changed = changed;
        this.variant = variant;
    }

    public final MutableState state;

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags = SetFullNameActivity.$stable;
        // Both variants recompose the same name dialog.
        switch (this.variant) {
            case 0:
                // With changed = 6, 6 | 1 = 7 reaches updateChangedFlags; an already odd value
                // such as 7 stays 7.
                this.activity.NameDialog(this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                this.activity.NameDialog(this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}

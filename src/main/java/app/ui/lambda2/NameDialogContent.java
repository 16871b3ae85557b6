package app.ui.lambda2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.ui.onboarding.SetFullNameActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls NameDialog again with the captured state and changed flags.
 */
public final class NameDialogContent implements Function2<Composer, Integer, Unit> {
    public final int variant;
    public final int changed;
    public final SetFullNameActivity activity;

    public NameDialogContent(SetFullNameActivity setFullNameActivity, MutableState mutableState, int i, int i2) {
        this.activity = setFullNameActivity;
        this.state = mutableState;
        this.changed = i;
        this.variant = i2;
    }

    public final MutableState state;

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        int flags = SetFullNameActivity.$stable;
        // Both variants recompose the same name dialog.
        switch (this.variant) {
            case 0:
                // Setting the low bit of the changed flags forces the restarted call to recompose
                // instead of skipping.
                this.activity.NameDialog(this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                this.activity.NameDialog(this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}

/*
 * One restart callback for twelve calls that each take a single Function0 action, a composer and
 * flags. The constructor records the action, the original changed mask and a kind. invoke picks
 * the target by kind and calls it with the stored action, the given composer and a mask with bit 0
 * set. Kinds 0 to 10 each have their own target, and every other value goes to errorStateFooter.
 */
package app.security.ui;

import certifications.ui.AllDiverCertificationsViewKt;
import explore.drawer.compose.ExploreSearchDetailHeaderKt;
import app.ui.compose2.ErrorStateView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.ui.common.compose.components.ButtonComponents;
import com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertDialogKt;
import com.garmin.android.apps.dive.ui.logs.details.FenveTixCardsKt;
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationFragmentKt;
import com.garmin.android.apps.dive.ui.tsb.divers.UpdateAlertViewKt;

public final class ComposableDispatcher implements kotlin.jvm.functions.Function2 {
    // Selects which composable invoke() recomposes.
    public final int kind;
    /**
     * Passed as the only content argument in every branch; the callback never calls it itself.
     */
    public final kotlin.jvm.functions.Function0 action;
    public final int changed;

    /**
     * The parameter order differs from the field order: the first int is the changed mask and the
     * second is the kind, so swapping them routes to the wrong branch.
     */
    public ComposableDispatcher(int i, int i2, kotlin.jvm.functions.Function0 action) {
        this.kind = i2;
        this.action = action;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Every branch builds the same mask, changed with bit 0 set, run through
                // updateChangedFlags; for changed 4, the input is 5.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.CommonHelpers.r(this.action, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.CommonHelpers.s(this.action, composer, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AllDiverCertificationsViewKt.EmptyDiverCertsView(this.action, composer, iUpdateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            case 3:
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ExploreSearchDetailHeaderKt.closeButton(this.action, composer, iUpdateChangedFlags4);
                return kotlin.Unit.INSTANCE;
            case 4:
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kinds 4 and 5 both target TsbCalibrationFragmentKt, calling CountDownView and
                // CalibrationView respectively.
                TsbCalibrationFragmentKt.CountDownView(this.action, composer, iUpdateChangedFlags5);
                return kotlin.Unit.INSTANCE;
            case 5:
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TsbCalibrationFragmentKt.CalibrationView(this.action, composer, iUpdateChangedFlags6);
                return kotlin.Unit.INSTANCE;
            case 6:
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ButtonComponents.closeCircleButton(this.action, composer, iUpdateChangedFlags7);
                return kotlin.Unit.INSTANCE;
            case 7:
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StyledAlertDialogKt.OkAlertButton(this.action, composer, iUpdateChangedFlags8);
                return kotlin.Unit.INSTANCE;
            case 8:
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FenveTixCardsKt.onboardingCard(this.action, composer, iUpdateChangedFlags9);
                return kotlin.Unit.INSTANCE;
            case 9:
                int iUpdateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UpdateAlertViewKt.UpdateAlertView(this.action, composer, iUpdateChangedFlags10);
                return kotlin.Unit.INSTANCE;
            case 10:
                int iUpdateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 10 and the default branch both go to ErrorStateView, calling errorState and
                // errorStateFooter respectively.
                ErrorStateView.errorState(this.action, composer, iUpdateChangedFlags11);
                return kotlin.Unit.INSTANCE;
            // Reached by kind 11 and by any value not listed above, including negative kinds.
            default:
                int iUpdateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ErrorStateView.errorStateFooter(this.action, composer, iUpdateChangedFlags12);
                return kotlin.Unit.INSTANCE;
        }
    }
}

/*
 * Two composable button bodies, chosen by id, that both run the captured action when tapped. Id 0
 * draws a Button whose content is the shared buttonLambda. Any other id draws an OkAlertButton. In
 * each case the click handler is an ActionWrapper kept with remember, which is rebuilt only when
 * the action changes or nothing has been stored yet. Both bodies skip when the low two bits of
 * flags equal 2 and the composer allows skipping.
 */
package app.reviews;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.explore.report.ActionWrapper;

import com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReviewButtonComposeLambda implements Function2 {
    public final int id;
    public final Function0 action;

    public ReviewButtonComposeLambda(Function0 function0, int i) {
        this.id = i;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                // For example, flags 2 may skip and flags 3 never does.
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Tracing runs only while a trace is in progress, and the matching end sits
                    // behind the same check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1657499069, flags, -1, "com.garmin.android.apps.dive.ui.explore.reviews.ReviewHeaderView.<anonymous>.<anonymous> (EditReviewView.kt:152)");
                    }
                    // The replace group brackets the remembered slot, and endReplaceGroup must run
                    // before the Button is emitted.
                    composer.startReplaceGroup(460151145);
                    Function0 function0 = this.action;
                    // On first composition rememberedValue returns Empty and a wrapper is stored.
                    // Later passes with the same action reuse that wrapper, and a different action
                    // replaces it.
                    boolean actionChanged = composer.changed(function0);
                    Object remembered = composer.rememberedValue();
                    if (actionChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ActionWrapper(function0, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    // The remembered value is always an ActionWrapper at this point, so the cast
                    // holds.
                    Function0 function02 = (Function0) remembered;
                    composer.endReplaceGroup();
                    // The remembered wrapper is the onClick handler and buttonLambda is the
                    // content; the null and false arguments are left to the trailing flag values.
                    ButtonKt.Button(function02, null, false, null, null, null, null, null, null, ReviewComposableLambdas2.buttonLambda, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            default:
                Composer composer2 = (Composer) obj;
                int flags2 = ((Number) obj2).intValue();
                if ((flags2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1564241307, flags2, -1, "com.garmin.android.apps.dive.ui.common.compose.components.OkDialog.<anonymous> (StyledAlertDialog.kt:98)");
                    }
                    composer2.startReplaceGroup(-2056804260);
                    Function0 function03 = this.action;
                    // This uses the same remember rule as the id-0 branch, but the wrapper is
                    // built with 10 instead of 2.
                    boolean actionChanged2 = composer2.changed(function03);
                    Object remembered2 = composer2.rememberedValue();
                    if (actionChanged2 || remembered2 == Composer.Companion.getEmpty()) {
                        remembered2 = new ActionWrapper(function03, 10);
                        composer2.updateRememberedValue(remembered2);
                    }
                    Function0 function04 = (Function0) remembered2;
                    composer2.endReplaceGroup();
                    // The OK button receives the remembered wrapper as its action.
                    StyledAlertDialogKt.OkAlertButton(function04, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

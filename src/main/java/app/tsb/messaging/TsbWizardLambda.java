/*
 * Restart lambda for the wizard fragment's argument-free composables. The selector picks which one
 * invoke re-runs, with the Composer and the saved changed flags, after the Integer argument is
 * unboxed and ignored.
 */
package app.tsb.messaging;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment;

public final class TsbWizardLambda implements Function2 {
    // Chooses which composable of the fragment this lambda renders.
    public final int selector;
    /**
     * Changed flags saved at creation. Every branch passes them with bit 0 set through
     * updateChangedFlags, so 2 becomes 3.
     */
    public final int changedFlags;
    public final TsbMessagingWizardFlowFragment this$0;

    public TsbWizardLambda(TsbMessagingWizardFlowFragment fragment, int changed, int selector) {
        this.selector = selector;
        // The constructor stores the same two values for every selector, and only invoke branches
        // on it.
        switch(this.selector) {
            case 0:
                this.this$0 = fragment;
                this.changedFlags = changed;
                break;
            case 1:
                this.this$0 = fragment;
                this.changedFlags = changed;
                break;
            case 2:
                this.this$0 = fragment;
                this.changedFlags = changed;
                break;
            case 3:
                this.this$0 = fragment;
                this.changedFlags = changed;
                break;
            case 4:
                this.this$0 = fragment;
                this.changedFlags = changed;
                break;
            default:
                this.this$0 = fragment;
                this.changedFlags = changed;
                break;
        }
    }

    @Override
    public final Object invoke(Object obj, Object arg) {
        int changed = this.changedFlags;
        Unit unit = Unit.INSTANCE;
        TsbMessagingWizardFlowFragment fragment = this.this$0;
        int selector = this.selector;
        // The Composer cast runs before the switch, so a wrong first argument throws for every
        // selector.
        Composer composer = (Composer)obj;
        // Selectors 0, 4 and any value outside 0 to 4 call selectVariableStep. Selector 1 calls
        // previewStep, 2 calls warningList and 3 calls nextBackButtonView, so selector 3 renders
        // the next and back buttons.
        switch(selector) {
            case 0:
                ((Integer)arg).intValue();
                fragment.selectVariableStep(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 1:
                ((Integer)arg).intValue();
                fragment.previewStep(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 2:
                ((Integer)arg).intValue();
                fragment.warningList(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 3:
                ((Integer)arg).intValue();
                fragment.nextBackButtonView(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 4:
                ((Integer)arg).intValue();
                fragment.selectVariableStep(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            default:
                ((Integer)arg).intValue();
                fragment.selectVariableStep(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
        }
        // Returns Unit from every branch, matching the Function2 shape that Compose restart
        // lambdas use.
        return unit;
    }
}

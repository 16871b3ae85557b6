/*
 * Restart lambda that re-renders one of two list-taking parts of the wizard fragment's diver step.
 * It passes the saved list, the Composer and the saved changed flags with bit 0 set.
 */
package app.tsb.messaging;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment;

import java.util.List;

public final class TsbWizardListLambda implements Function2 {
    /**
     * 0 selects selectDiverStep, and any other value selects selectDiverFooter.
     */
    public final int selector;
    /**
     * The list handed to whichever composable the selector picks.
     */
    public final List items;
    public final int changedFlags;
    public final TsbMessagingWizardFlowFragment this$0;

    public TsbWizardListLambda(TsbMessagingWizardFlowFragment fragment, List list, int changed, int selector) {
        // Every constructor branch stores the same fields, so the selector only matters in invoke.
        this.selector = selector;
        switch(this.selector) {
            case 0:
                this.this$0 = fragment;
                this.items = list;
                this.changedFlags = changed;
                break;
            case 1:
                this.this$0 = fragment;
                this.items = list;
                this.changedFlags = changed;
                break;
            default:
                this.this$0 = fragment;
                this.items = list;
                this.changedFlags = changed;
                break;
        }
    }

    @Override
    public final Object invoke(Object obj, Object arg) {
        int changed = this.changedFlags;
        Unit unit = Unit.INSTANCE;
        List list = this.items;
        TsbMessagingWizardFlowFragment fragment = this.this$0;
        int selector = this.selector;
        Composer composer = (Composer)obj;
        // Both branches share the same list and flags; for example, selector 1 with changed 0
        // calls selectDiverFooter(list, composer, updateChangedFlags(1)).
        switch(selector) {
            case 0:
                ((Integer)arg).intValue();
                fragment.selectDiverStep(list, composer, (RecomposeScopeImplKt.updateChangedFlags(changed | 1)));
                break;
            default:
                ((Integer)arg).intValue();
                fragment.selectDiverFooter(list, composer, (RecomposeScopeImplKt.updateChangedFlags(changed | 1)));
                break;
        }
        return unit;
    }
}

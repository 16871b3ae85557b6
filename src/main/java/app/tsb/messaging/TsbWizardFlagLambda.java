/*
 * Restart lambda that re-renders the wizard fragment's itemList with a saved list and enabled flag
 * when Compose calls it with a Composer and an Integer. Both selector branches make the same call.
 */
package app.tsb.messaging;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment;

import java.util.List;

public final class TsbWizardFlagLambda implements Function2 {
    public final int selector;
    public final List items;
    public final boolean enabled;
    public final int changedFlags;
    /**
     * The fragment that owns itemList, referenced for as long as Compose keeps this lambda.
     */
    public final TsbMessagingWizardFlowFragment this$0;

    public TsbWizardFlagLambda(TsbMessagingWizardFlowFragment fragment, List list, boolean enabled, int changed, int selector) {
        this.selector = selector;
        switch(this.selector) {
            case 0:
                this.this$0 = fragment;
                this.items = list;
                this.enabled = enabled;
                this.changedFlags = changed;
                break;
            default:
                this.this$0 = fragment;
                this.items = list;
                this.enabled = enabled;
                this.changedFlags = changed;
                break;
        }
    }

    @Override
    public final Object invoke(Object obj, Object arg) {
        int changed = this.changedFlags;
        Unit unit = Unit.INSTANCE;
        TsbMessagingWizardFlowFragment fragment = this.this$0;
        boolean enabled = this.enabled;
        List list = this.items;
        int selector = this.selector;
        Composer composer = (Composer)obj;
        ((Integer)arg).intValue();
        switch(selector) {
            case 0:
                // changedFlags gets bit 0 set before updateChangedFlags, so a saved 6 is passed
                // through as 7.
                fragment.itemList(list, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            default:
                fragment.itemList(list, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
        }
        return unit;
    }
}

package app.tsb.messaging;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.garmin.android.apps.dive.ui.common.compose.components.ChipsSelectionViewKt;
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment;

import java.util.List;
import java.util.Set;

/**
 * The three untyped slots mean different things per selector. For 0 they are the fragment, text
 * and label for selectableRow; otherwise they are the options list, selected set and extra list
 * for ChipsSelectionView.
 */
public final class TsbWizardComposableLambda implements Function2 {
    public final int selector;
    public final Object $no;
    public final Object $items;
    public final Object $label;
    public final boolean $fullBleed;
    public final Function $selectedItems;
    public final int $$changed;
    public final int $$changed1;

    /**
     * Types are not checked here; a mismatch for the chosen selector only fails later, inside
     * invoke.
     */
    public TsbWizardComposableLambda(Object first, Object second, Object third, boolean flag, Function callback, int changed, int changed1, int selector) {
        this.selector = selector;
        switch(this.selector) {
            case 0:
                this.$no = first;
                this.$items = second;
                this.$label = third;
                this.$fullBleed = flag;
                this.$selectedItems = callback;
                this.$$changed = changed;
                this.$$changed1 = changed1;
                break;
            default:
                this.$no = first;
                this.$items = second;
                this.$label = third;
                this.$fullBleed = flag;
                this.$selectedItems = callback;
                this.$$changed = changed;
                this.$$changed1 = changed1;
                break;
        }
    }

    @Override
    public final Object invoke(Object obj, Object arg) {
        switch(this.selector) {
            case 0:
                Composer composer = (Composer)obj;
                ((Integer)arg).intValue();
                // The second flag word is passed through unchanged, and only the first one gets
                // its low bit set.
                Object fragment = this.$no;
                ((TsbMessagingWizardFlowFragment)fragment).selectableRow((String)this.$items, (String)this.$label, this.$fullBleed, (kotlin.jvm.functions.Function0)this.$selectedItems, composer, (RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1)), this.$$changed1);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer)obj;
                ((Integer)arg).intValue();
                // The callback is cast to a different type in each branch, so it must match the
                // selector chosen at construction.
                Object options = this.$no;
                Object selected = this.$items;
                Object extra = this.$label;
                ChipsSelectionViewKt.ChipsSelectionView((List)options, (Set)selected, (List)extra, this.$fullBleed, (kotlin.jvm.functions.Function1)this.$selectedItems, composer2, (RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1)), this.$$changed1);
                return Unit.INSTANCE;
        }
    }
}

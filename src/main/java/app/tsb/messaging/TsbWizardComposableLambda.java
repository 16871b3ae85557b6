/*
 * Restart lambda for two composables in the messaging wizard, chosen by selector: 0 re-renders the
 * fragment's selectable row, and any other value re-renders a chips selection view. It keeps the
 * original arguments in untyped fields and casts them back when Compose calls invoke with a
 * Composer and an Integer.
 */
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

public final class TsbWizardComposableLambda implements Function2 {
    /**
     * 0 selects selectableRow and every other value selects ChipsSelectionView, and the fields are
     * read as different types in each case.
     */
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    /**
     * Holds a Function0 for the selectable row or a Function1 for the chips view; the wrong arity
     * for the selector throws ClassCastException in invoke.
     */
    public final Function callback;
    public final int changedFlags;
    public final int defaultFlags;

    public TsbWizardComposableLambda(Object first, Object second, Object third, boolean flag, Function callback, int changed, int changed1, int selector) {
        this.selector = selector;
        switch(this.selector) {
            case 0:
                this.first = first;
                this.second = second;
                this.third = third;
                this.flag = flag;
                this.callback = callback;
                this.changedFlags = changed;
                this.defaultFlags = changed1;
                break;
            default:
                this.first = first;
                this.second = second;
                this.third = third;
                this.flag = flag;
                this.callback = callback;
                this.changedFlags = changed;
                this.defaultFlags = changed1;
                break;
        }
    }

    @Override
    public final Object invoke(Object obj, Object arg) {
        switch(this.selector) {
            case 0:
                Composer composer = (Composer)obj;
                ((Integer)arg).intValue();
                Object fragment = this.first;
                ((TsbMessagingWizardFlowFragment)fragment).selectableRow((String)this.second, (String)this.third, this.flag, (kotlin.jvm.functions.Function0)this.callback, composer, (RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer)obj;
                ((Integer)arg).intValue();
                // For the chips view, first is the option list, second the selected set and third
                // a further list.
                Object options = this.first;
                Object selected = this.second;
                Object extra = this.third;
                ChipsSelectionViewKt.ChipsSelectionView((List)options, (Set)selected, (List)extra, this.flag, (kotlin.jvm.functions.Function1)this.callback, composer2, (RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}

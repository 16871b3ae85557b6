/*
 * Re-invokes reviewFooterLabelView with the captured isReadyToSubmit flag, so Compose can rerun
 * that one call by itself; invoke ignores the changed value it is passed and uses the stored one.
 */
package app.reviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanComposeLambda implements Function2 {
    public final int changed;
    public final boolean isReadyToSubmit;

    public BooleanComposeLambda(boolean isReadyToSubmit, int changed) {
        this.isReadyToSubmit = isReadyToSubmit;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 1 sets bit 0 of the stored flags before updateChangedFlags adjusts them; for
        // example, stored 4 becomes 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        EditReviewViews.reviewFooterLabelView(this.isReadyToSubmit, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Restartable wrapper that reruns one of the EditReviewViews composables for the captured view
 * model, chosen by id. Ids 0 and 1 both draw reviewStarRow, id 2 draws reviewPhotosRowView, and
 * any other id draws submitReviewButton. The changed value passed to invoke is ignored in favour
 * of the stored flags.
 */
package app.reviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReviewContentComposeLambda implements Function2 {
    public final int id;
    public final int changed;
    public final EditReviewViewModel viewModel;

    public ReviewContentComposeLambda(EditReviewViewModel viewModel, int changed, int id) {
        this.id = id;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Each branch sets bit 0 of the stored flags through updateChangedFlags before the call.
        // For example, stored 0 becomes 1.
        switch (this.id) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EditReviewViews.reviewStarRow(this.viewModel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EditReviewViews.reviewStarRow(this.viewModel, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EditReviewViews.reviewPhotosRowView(this.viewModel, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Ids 3 and above all land here.
                EditReviewViews.submitReviewButton(this.viewModel, composer, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}

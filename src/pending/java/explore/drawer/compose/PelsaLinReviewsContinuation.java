/*
 * Continuation state object for PelsaLinReviewsViewModel.refreshCurrentReview, keeping the view
 * model, the last resumed result and a label.
 */
package explore.drawer.compose;

import com.garmin.android.apps.dive.ui.explore.drawer.PelsaLinReviewsViewModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PelsaLinReviewsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final PelsaLinReviewsViewModel viewModel;

   public PelsaLinReviewsContinuation(PelsaLinReviewsViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the continuation as resumed before re-entering the suspend function
      this.label |= Integer.MIN_VALUE;
      // The call gets this object back, so refreshCurrentReview can read label and result to
      // continue from where it suspended.
      return PelsaLinReviewsViewModel.refreshCurrentReview(this.viewModel, this);
   }
}

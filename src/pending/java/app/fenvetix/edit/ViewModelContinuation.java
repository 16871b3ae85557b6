/*
 * Resumption frame for the view model's suspending applyUploadedImages. When resumed, it stores
 * the result, sets the sign bit of label, and calls applyUploadedImages again with a null argument
 * and itself.
 */
package app.fenvetix.edit;

import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
   public EditFenveTixViewModel spilledModel;
   public Object result;
   public int label;
   public final EditFenveTixViewModel owner;

   public ViewModelContinuation(EditFenveTixViewModel editFenveTixViewModel, ContinuationImpl continuation) {
      super(continuation);
      this.owner = editFenveTixViewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.owner.applyUploadedImages(null, this);
      return outcome;
   }
}

/*
 * Resumption frame for the view model's suspending attachImages. When resumed, it stores the
 * result, sets the sign bit of label, and calls attachImages again with null arguments and itself,
 * returning that call's outcome.
 */
package app.fenvetix.edit;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DetailContinuation extends ContinuationImpl {
   public EditFenveTixViewModel spilledModel;
   public DiveDetail spilledDetail;
   public Object result;
   public int label;
   public final EditFenveTixViewModel owner;

   public DetailContinuation(EditFenveTixViewModel editFenveTixViewModel, ContinuationImpl continuation) {
      super(continuation);
      this.owner = editFenveTixViewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.owner.attachImages(null, null, this);
      return outcome;
   }
}

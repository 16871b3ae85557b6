package app.ui;

import android.net.Uri;

import com.garmin.photo.ui.CropImageActivity;

/**
 * Starts cropping with the activity's input URI.
 */
public final class CropResultAction extends Ze.i implements if_.n_2 {
   public final CropImageActivity activity;

   public CropResultAction(CropImageActivity activity, Xe.c_2 completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Xe.c_2 create(Object value, Xe.c_2 completion) {
      CropResultAction action = new CropResultAction(this.activity, completion);
      return action;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CropResultAction)this.create((Hg.B_2)scope, (Xe.c_2)completion)).invokeSuspend(Se.B_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Ye.a_2 suspended = Ye.a_2.COROUTINE_SUSPENDED;
      qh.b.a0(result);
      int menuItemId = CropImageActivity.cropMenuItemId;
      CropImageActivity activity = this.activity;
      // The input URI is read when the action runs, not when it was created.
      CropImageActivity.startCrop(activity, (Uri)activity.inputUri.getValue());
      return Se.B_2.a;
   }
}

package app.ui;

import android.net.Uri;

import com.garmin.photo.ui.CropImageActivity;

import java.io.File;

/**
 * Starts cropping from a file and uses the activity's input URI as a fallback.
 */
public final class CropFileAction extends Ze.i implements if_.n_2 {
   public final CropImageActivity activity;
   public final File file;
   public Object scope;

   public CropFileAction(File file, CropImageActivity activity, Xe.c_2 completion) {
      super(2, completion);
      this.file = file;
      this.activity = activity;
   }

   @Override
   public final Xe.c_2 create(Object value, Xe.c_2 completion) {
      CropFileAction action = new CropFileAction(this.file, this.activity, completion);
      // Keeps the scope passed to create so invokeSuspend can read it.
      action.scope = value;
      return action;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CropFileAction)this.create((Hg.B_2)scope, (Xe.c_2)completion)).invokeSuspend(Se.B_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Ye.a_2 suspended = Ye.a_2.COROUTINE_SUSPENDED;
      qh.b.a0(result);
      Hg.B_2 scope = (Hg.B_2) this.scope;
      Uri uri = Uri.fromFile(this.file);
      CropImageActivity activity = this.activity;
      // Only when no URI comes from the file does the activity's current input URI take its place.
      if (uri == null) {
         int menuItemId = CropImageActivity.cropMenuItemId;
         uri = (Uri)activity.inputUri.getValue();
      }

      CropImageActivity.startCrop(activity, uri);
      return Se.B_2.a;
   }
}

/*
 * Coroutine body that starts cropping in a CropImageActivity. It prefers a Uri made from the given
 * file and falls back to the activity's current inputUri when no file was supplied. create stores
 * the coroutine scope in the new instance, and invokeSuspend runs the whole step in one pass
 * without suspending.
 */
package app.ui;

import android.net.Uri;

import com.garmin.photo.ui.CropImageActivity;

import java.io.File;

public final class CropFileAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final CropImageActivity activity;
   public final File file;
   public Object scope;

   public CropFileAction(File file, CropImageActivity activity, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.file = file;
      this.activity = activity;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      CropFileAction action = new CropFileAction(this.file, this.activity, completion);
      // The scope passed at start is kept on the new instance, where invokeSuspend reads it back.
      action.scope = value;
      return action;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CropFileAction)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
      Uri uri = this.file == null ? null : Uri.fromFile(this.file);
      CropImageActivity activity = this.activity;
      // The fallback reads inputUri's current value, which may itself be null; that value is
      // passed to startCrop unchecked.
      if (uri == null) {
         int menuItemId = CropImageActivity.cropMenuItemId;
         uri = (Uri)activity.inputUri.getValue();
      }

      // Cropping begins only after any incoming failure has been rethrown above.
      CropImageActivity.startCrop(activity, uri);
      return kotlin.Unit.INSTANCE;
   }
}

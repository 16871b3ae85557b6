/*
 * Coroutine body that restarts cropping on a CropImageActivity with whatever Uri its inputUri
 * currently holds. Like CropFileAction it has no suspension point, but it never takes a file and
 * keeps no scope.
 */
package app.ui;

import android.net.Uri;

import com.garmin.photo.ui.CropImageActivity;

public final class CropResultAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final CropImageActivity activity;

   public CropResultAction(CropImageActivity activity, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      CropResultAction action = new CropResultAction(this.activity, completion);
      return action;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CropResultAction)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      int menuItemId = CropImageActivity.cropMenuItemId;
      CropImageActivity activity = this.activity;
      // The Uri is read at the moment the coroutine runs, not when the action was created, so a
      // change to inputUri in between is picked up.
      CropImageActivity.startCrop(activity, (Uri)activity.inputUri.getValue());
      return kotlin.Unit.INSTANCE;
   }
}

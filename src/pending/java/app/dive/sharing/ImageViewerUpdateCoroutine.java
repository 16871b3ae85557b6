/*
 * A coroutine body that, for a stored position, fetches the owner's image view at that position
 * and hands it to the helper's ImageViewerDialog. invoke creates a fresh copy with the same helper
 * and position and runs invokeSuspend once with Unit; the body completes without suspending and
 * returns Unit.
 */
package app.dive.sharing;

import android.widget.ImageView;

import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ImageViewerUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final int position;
   public final FullScreenImageHelper viewer;

   public ImageViewerUpdateCoroutine(final FullScreenImageHelper viewer, final int position, final Continuation completion) {
      super(2, completion);
      this.viewer = viewer;
      this.position = position;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ImageViewerUpdateCoroutine(this.viewer, this.position, completion);
   }

   @Override
   public final Object invoke(final Object scope, final Object completion) {
      ImageViewerUpdateCoroutine coroutine = (ImageViewerUpdateCoroutine)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      FullScreenImageHelper helper = this.viewer;
      ImageViewerDialog dialog = helper.viewer;
      // When the helper's viewer field is null, no image view is looked up and Unit is returned.
      if (dialog != null) {
         int position = this.position;
         // position is passed unchanged, so for position 3 the view that getImageViewAt(3) returns
         // is the one given to the dialog.
         ImageView imageView = helper.owner.getImageViewAt(position);
         dialog.Q().h(imageView);
      }

      return Unit.INSTANCE;
   }
}

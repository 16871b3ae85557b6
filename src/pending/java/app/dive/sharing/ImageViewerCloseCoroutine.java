/*
 * A coroutine body that asks the image view model to start fetching if it is idle. invoke builds a
 * fresh copy through create and runs invokeSuspend once with Unit, returning Unit whatever that
 * call yields; invokeSuspend returns Unit without suspending.
 */
package app.dive.sharing;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ImageViewerCloseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FullScreenImageHelper viewer;

   public ImageViewerCloseCoroutine(final FullScreenImageHelper viewer, final Continuation completion) {
      super(2, completion);
      this.viewer = viewer;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ImageViewerCloseCoroutine(this.viewer, completion);
   }

   @Override
   public final Object invoke(final Object scope, final Object completion) {
      ImageViewerCloseCoroutine coroutine = (ImageViewerCloseCoroutine)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // throwOnFailure rethrows if the resumed value carries a failure, before any work runs.
      ResultKt.throwOnFailure(result);
      // The viewer's source field must hold an ImageViewModelHolder; anything else throws
      // ClassCastException at this cast.
      ImageViewModelHolder holder = (ImageViewModelHolder)this.viewer.source;
      holder.viewModel.startFetchIfIdle();
      return Unit.INSTANCE;
   }
}

/*
 * Coroutine body that asks the paginated model for its next page when the isLoading state reads
 * true and the list state equals IDLE. invoke builds a fresh copy through create, bound to the
 * given continuation, and runs invokeSuspend on that copy straight away. The body never suspends
 * and always finishes with Unit.
 */
package app.ui.compose;

import androidx.compose.runtime.State;
import app.proxy.AppUtils;
import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AutoLoadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   public final State isLoading;
   public final State listState;
   public final LazyColumnPaginatedViewModel model;

   public AutoLoadEffect(State isLoading, State listState, LazyColumnPaginatedViewModel model, Continuation completion) {
      super(2, completion);
      this.isLoading = isLoading;
      this.listState = listState;
      this.model = model;
   }

   /**
    * The value argument is ignored, and the copy keeps the same three references, so a relaunch
    * sees whatever the states hold at that time.
    */
   public final Continuation create(Object value, Continuation completion) {
      return new AutoLoadEffect(this.isLoading, this.listState, this.model, completion);
   }

   public Object invoke(Object scope, Object completion) {
      return ((AutoLoadEffect)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // The incoming result goes to AppUtils.throwIfFailed before either state is read or the
      // model is touched.
      AppUtils.throwIfFailed(result);
      // Both conditions must hold: isLoading reads true and the list is IDLE; any other ListState
      // leaves the model alone. Values are read once per run, so later changes need a relaunch.
      if (((Boolean)this.isLoading.getValue()).booleanValue() && this.listState.getValue() == LazyColumnPaginatedViewModel.ListState.IDLE) {
         this.model.loadMore();
      }

      return Unit.INSTANCE;
   }
}

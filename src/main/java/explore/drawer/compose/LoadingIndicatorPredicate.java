/*
 * Decides whether a loading indicator should show, as a three-argument suspend lambda that takes a
 * Boolean flag, a list state and a continuation. Each invoke call builds a fresh instance, stores
 * the first two arguments in its fields and runs invokeSuspend at once, which never suspends and
 * returns a Boolean.
 */
package explore.drawer.compose;

import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class LoadingIndicatorPredicate extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public boolean op;
   public LazyColumnPaginatedViewModel.ListState listState;

   public LoadingIndicatorPredicate(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      boolean flag = ((Boolean)first).booleanValue();
      Continuation continuation = (Continuation)third;
      // A new instance per call keeps one call's flag and state from leaking into another.
      LoadingIndicatorPredicate predicate = new LoadingIndicatorPredicate(3, continuation);
      predicate.op = flag;
      predicate.listState = (LazyColumnPaginatedViewModel.ListState)second;
      return predicate.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      boolean op = this.op;
      // True when the flag is set or the list is LOADING: flag false with LOADING gives true, flag
      // false with any other state gives false.
      return op || this.listState == LazyColumnPaginatedViewModel.ListState.LOADING;
   }
}

/*
 * Runs a callback once with a fixed boolean inside a coroutine. create copies the stored value and
 * callback into a fresh task bound to the given completion. invoke builds that copy and runs its
 * body with Unit, and the body hands the value to the callback and returns Unit without
 * suspending.
 */
package app.dive.util3;

import app.proxy.AppUtils;

public final class BooleanCallbackTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final kotlin.jvm.functions.Function1 callback;
   public final boolean value;

   public BooleanCallbackTask(boolean value, kotlin.jvm.functions.Function1 callback, kotlin.coroutines.Continuation completion) {
      // Arity 2 matches the two-argument invoke, which takes a scope and a completion.
      super(2, completion);
      this.callback = callback;
      this.value = value;
   }

   @Override
   public final kotlin.coroutines.Continuation 
   create(Object scope, kotlin.coroutines.Continuation completion) {
      kotlin.jvm.functions.Function1 currentCallback = callback;
      return new BooleanCallbackTask(value, currentCallback, completion);
   }

   @Override
   public final Object 
   invoke(Object scope, Object completion) {
      return ((BooleanCallbackTask)create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object 
   invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      AppUtils.throwIfFailed(result);
      // Autoboxing goes through Boolean.valueOf, so true becomes the shared Boolean.TRUE before it
      // reaches the untyped callback.
      Boolean boxedValue = value;
      callback.invoke(boxedValue);
      return kotlin.Unit.INSTANCE;
   }
}

/*
 * Two-argument suspend lambda bound to a ConsentSettings owner. create builds a fresh copy tied to
 * a new completion, invoke runs that copy's body once, and the body only rethrows a failed result
 * before returning null.
 */
package consent2;

import kotlin.Unit;

public final class OwnerSuspendFunction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final ConsentSettings owner;

   public OwnerSuspendFunction(ConsentSettings owner, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // A new instance per call carries the owner forward without sharing run state between calls;
      // the value argument is ignored.
      return new OwnerSuspendFunction(this.owner, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      OwnerSuspendFunction function = (OwnerSuspendFunction)this.create(scope, (kotlin.coroutines.Continuation)completion);
      // Unit is passed as the resume value, so throwOnFailure finds no failure on this path and
      // invoke returns null.
      function.invokeSuspend(Unit.INSTANCE);
      return null;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the coroutine was resumed with a failure, the wrapped exception is thrown here instead
      // of returning.
      kotlin.ResultKt.throwOnFailure(result);
      return null;
   }
}

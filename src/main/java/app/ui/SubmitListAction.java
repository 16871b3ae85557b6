/*
 * Coroutine body that hands a prepared list to the avatar adapter's submitList and then finishes.
 * It has no suspension point: one pass through invokeSuspend does the work and returns Unit.
 */
package app.ui;

import java.util.ArrayList;

public final class SubmitListAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final AvatarAdapter adapter;

   public final ArrayList arrayList;

   public SubmitListAction(AvatarAdapter adapter, ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.adapter = adapter;
      this.arrayList = arrayList;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // A fresh copy per start, sharing the same adapter and list.
      SubmitListAction action = new SubmitListAction(this.adapter, this.arrayList, completion);
      return action;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Starting the coroutine always builds a new instance and runs its body with Unit as the
      // incoming result.
      return ((SubmitListAction)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result passed in is rethrown here before the list is submitted.
      kotlin.ResultKt.throwOnFailure(result);
      this.adapter.submitList(this.arrayList);
      return kotlin.Unit.INSTANCE;
   }
}

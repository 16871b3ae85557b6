/*
 * Connects a Boolean MutableState to a callback inside a coroutine launch. invoke clones this
 * lambda through create, tied to the passed continuation, then runs invokeSuspend directly on the
 * clone.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;
import app.proxy.AppUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that reports the state's current Boolean to onValueChanged once, without
 * suspending.
 */
public final class BooleanStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function1 onValueChanged;
   public final MutableState state;

   public BooleanStateCollector(Function1 onValueChanged, MutableState state, Continuation completion) {
      super(2, completion);
      this.onValueChanged = onValueChanged;
      this.state = state;
   }

   /**
    * Only the callback and the state carry over, and the scope argument is unused, so clones
    * differ only in their continuation.
    */
   public final Continuation create(Object value, Continuation completion) {
      return new BooleanStateCollector(this.onValueChanged, this.state, completion);
   }

   public Object invoke(Object scope, Object completion) {
      return ((BooleanStateCollector)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      AppUtils.throwIfFailed(result);
      // The cast assumes the state holds a Boolean: any other type fails with ClassCastException,
      // while a null value reaches the callback unchanged.
      Boolean value = (Boolean)this.state.getValue();
      this.onValueChanged.invoke(value);
      return Unit.INSTANCE;
   }
}

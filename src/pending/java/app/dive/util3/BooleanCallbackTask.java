package app.dive.util3;

import app.proxy.AppUtils;

/**
 * Delivers a fixed boolean to a callback as a coroutine step.
 */
public final class BooleanCallbackTask extends Ze.i implements if_.n_2 {
   public final if_.k callback;
   public final boolean value;

   public BooleanCallbackTask(boolean value, if_.k callback, Xe.c_2 completion) {
      super(2, completion);
      this.callback = callback;
      this.value = value;
   }

   @Override
   public final Xe.c_2 
   create(Object scope, Xe.c_2 completion) {
      // The copy keeps value and callback, so each invoke runs on its own instance.
      if_.k currentCallback = callback;
      return new BooleanCallbackTask(value, currentCallback, completion);
   }

   @Override
   public final Object 
   invoke(Object scope, Object completion) {
      return ((BooleanCallbackTask)create((Hg.B_2)scope, (Xe.c_2)completion)).invokeSuspend(Se.B_2.a);
   }

   @Override
   public final Object 
   invokeSuspend(Object result) {
      Ye.a_2 suspended = Ye.a_2.COROUTINE_SUSPENDED;
      AppUtils.throwIfFailed(result);
      Boolean boxedValue = value;
      // Called exactly once per run, and the step never suspends.
      callback.invoke(boxedValue);
      return Se.B_2.a;
   }
}

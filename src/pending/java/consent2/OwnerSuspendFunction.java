package consent2;

import Se.B_2;

public final class OwnerSuspendFunction extends Ze.i implements if_.n_2 {
   public final ConsentSettings owner;

   public OwnerSuspendFunction(ConsentSettings owner, Xe.c_2 completion) {
      // Arity 2 matches invoke, which takes a scope and a completion.
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final Xe.c_2 create(Object value, Xe.c_2 completion) {
      return new OwnerSuspendFunction(this.owner, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call runs on a fresh instance, so no state is shared between invocations. The result
      // of invokeSuspend is discarded and invoke always returns null.
      OwnerSuspendFunction function = (OwnerSuspendFunction)this.create(scope, (Xe.c_2)completion);
      function.invokeSuspend(B_2.a);
      return null;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Ye.a_2 suspended = Ye.a_2.COROUTINE_SUSPENDED;
      qh.b.a0(result);
      return null;
   }
}

/*
 * Continuation that keeps the suspended state of GarlaDorManager.sendMessage between resumptions.
 */
package app.garlador;

public final class PurgeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final GarlaDorManager owner;
    public Object result;

    public GarlaDorManager garlaDorManager;
    public int label;

    public PurgeContinuation(GarlaDorManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Records the result, sets label's sign bit and calls sendMessage again, passing zero and
      // this continuation.
      return this.owner.sendMessage(0L, this);
   }
}

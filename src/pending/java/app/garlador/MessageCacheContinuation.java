/*
 * Continuation that carries state, including a cache reference and a timestamp, across suspensions
 * of GarlaDorManager.ackEvent.
 */
package app.garlador;

public final class MessageCacheContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public final GarlaDorManager owner;
   public Object result;
   public int label;

   public GarlaDorManager cache;

   public long timestamp;

   public MessageCacheContinuation(GarlaDorManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Saves the resumed result, marks label's sign bit, then re-enters ackEvent with zero and
      // null arguments and this continuation.
      return GarlaDorManager.ackEvent(this.owner, 0L, null, this);
   }
}

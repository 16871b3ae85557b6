/*
 * Continuation that records the value a suspended fetchUserEmail call resumed with and then
 * re-enters that method, passing itself along.
 */
package consent2;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final ConsentSettings owner;

   public ResultContinuation(ConsentSettings owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label follows the Kotlin coroutine convention, letting
      // fetchUserEmail recognise a resumption rather than a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchUserEmail(this);
   }
}

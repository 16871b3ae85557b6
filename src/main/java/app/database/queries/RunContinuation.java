/*
 * Resumption frame for FenveTixNotifier.fetchSummaries. It stores the resumed result and calls the
 * method again with this frame, so execution continues at the saved label.
 */
package app.database.queries;

public final class RunContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;

   public RunContinuation(kotlin.coroutines.Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      FenveTixNotifier notifier = FenveTixNotifier.INSTANCE;
      return notifier.fetchSummaries(0, 0, null, null, this);
   }
}

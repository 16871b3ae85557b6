/*
 * Continuation for StartUpDataService.getStartUpData that keeps the suspended call's state between
 * resumptions.
 */
package app.continuation;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public final StartUpDataService fetcher;
    public Object result;
    public int label;

   public StartUpDataService owner;

   public ResultContinuation(StartUpDataService fetcher, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.fetcher = fetcher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label is set on resumption, before re-entering getStartUpData with this
      // continuation.
      this.label |= Integer.MIN_VALUE;
      return this.fetcher.getStartUpData(null, this);
   }
}

/*
 * Holds the suspended state of DailyReadinessSource.watchReadinessQuery: invokeSuspend stores the
 * resumed result, sets the sign bit of label and re-enters that method with this object.
 */
package app.readiness;

public final class DailyReadinessSourceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public DailyReadinessSource dailyReadinessSource;
  public Object result;
  public int label;
  public final DailyReadinessSource this$0;

  public DailyReadinessSourceContinuation(DailyReadinessSource dailyReadinessSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
    super(continuation);
    this.this$0 = dailyReadinessSource;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit marks this call as a resumption rather than a fresh call.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.watchReadinessQuery(this);
  }
}

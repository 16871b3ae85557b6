package app.readiness;

public final class ReadinessTimestampContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public long unitId;
  public kotlinx.coroutines.sync.Mutex mutex;
  public Object result;
  public int label;
  public final DeviceSessionRegistry this$0;

  public ReadinessTimestampContinuation(DeviceSessionRegistry deviceSessionRegistry, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
    super(continuation);
    this.this$0 = deviceSessionRegistry;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit flags a resumption, so getSession continues from the stored label instead of
    // beginning a new call.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.getSession(0L, this);
  }
}

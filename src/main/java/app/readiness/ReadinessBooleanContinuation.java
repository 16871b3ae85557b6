package app.readiness;

public final class ReadinessBooleanContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public boolean refresh;
  public Object result;
  public int label;
  public final DeviceSessionRegistry this$0;

  public ReadinessBooleanContinuation(DeviceSessionRegistry deviceSessionRegistry, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
    super(continuation);
    this.this$0 = deviceSessionRegistry;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit flags a resumption, so fetchTankSensors continues from the stored label instead of
    // beginning a new call.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.fetchTankSensors(0L, false, this);
  }
}

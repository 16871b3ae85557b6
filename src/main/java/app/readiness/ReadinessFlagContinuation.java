/*
 * Holds the suspended state of DeviceSession.getTankSensors, keeping a session, a mutex and a
 * refresh flag; invokeSuspend stores the result, sets label's sign bit and calls
 * getTankSensors(false, this) again.
 */
package app.readiness;

public final class ReadinessFlagContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public DeviceSession deviceSession;
  public kotlinx.coroutines.sync.Mutex mutex;
  public boolean refresh;
  public Object result;
  public int label;
  public final DeviceSession this$0;

  public ReadinessFlagContinuation(DeviceSession deviceSession, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
    super(continuation);
    this.this$0 = deviceSession;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.getTankSensors(false, this);
  }
}

/*
 * Holds the suspended state of ReadinessSync.saveReadiness, keeping readiness results, a
 * ReadinessDayDto, a unit id and the label; invokeSuspend stores the resumed result, sets label's
 * sign bit and re-enters saveReadiness(null, 0L, this).
 */
package app.readiness;

import app.device2.ReadinessDayDto;
import com.garmin.proto.generated.GDIDive;

public final class ReadinessResultsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public GDIDive.DiveReadinessResults readinessResults;
  public ReadinessDayDto L$1;
  public long unitId;
  public Object result;
  public int label;
  public final ReadinessSync this$0;

  public ReadinessResultsContinuation(ReadinessSync readinessSync, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
    super(continuation);
    this.this$0 = readinessSync;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.saveReadiness(null, 0L, this);
  }
}

/*
 * Holds the suspended state of GcDeviceListManager.fetchDeviceList, including a Mutex kept across
 * suspension. On resume it saves the result, sets the sign bit of label and re-enters
 * fetchDeviceList.
 */
package app.devices4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
  public Object resultValue;
  
  public int label;
  
  public kotlinx.coroutines.sync.Mutex job;
  
  public final GcDeviceListManager outer;
  
  public ResumeContinuation(GcDeviceListManager outer, ContinuationImpl continuation2) {
    super(continuation2);
    this.outer = outer;
  }
  
  @Override
  public final Object invokeSuspend(Object result) {
    this.resultValue = result;
    this.label |= Integer.MIN_VALUE;
    return this.outer.fetchDeviceList(this);
  }
}

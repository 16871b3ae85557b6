/*
 * Holds the suspended state of SharedDeviceSource.loadSharedDevices. On resume it saves the
 * result, sets the sign bit of label and calls loadSharedDevices again with itself.
 */
package app.devices4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WContinuation extends ContinuationImpl {
  public int label;
  
  public Object result;
  
  public final SharedDeviceSource outer;
  
  public WContinuation(SharedDeviceSource outer, ContinuationImpl continuation2) {
    super(continuation2);
    this.outer = outer;
  }
  
  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.outer.loadSharedDevices(this);
  }
}

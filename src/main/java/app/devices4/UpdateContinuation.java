/*
 * Holds the suspended state of PairedDeviceManager.getDeviceSerials. On resume it saves the
 * result, sets the sign bit of label and calls getDeviceSerials again with itself.
 */
package app.devices4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
  public final PairedDeviceManager owner;
  
  public int label;
  
  public Object result;
  
  public UpdateContinuation(PairedDeviceManager owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }
  
  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.getDeviceSerials(this);
  }
}

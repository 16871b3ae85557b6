/*
 * Holds the suspended state of PairedDeviceManager.getDeviceIds. On resume it saves the result,
 * sets the sign bit of label and calls getDeviceIds again with itself.
 */
package app.devices4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
  public final PairedDeviceManager owner;
  
  public int label;
  
  public Object result;
  
  public SyncContinuation(PairedDeviceManager owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }
  
  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.getDeviceIds(this);
  }
}

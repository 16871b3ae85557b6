/*
 * Holds the suspended state of PairedDeviceManager.reconcileDevices, keeping enabled and owner
 * across suspension. On resume it sets the sign bit of label and re-enters reconcileDevices with
 * both flags false.
 */
package app.devices4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleContinuation extends ContinuationImpl {
  public int label;
  
  public Object result;
  
  public boolean enabled;
  
  public PairedDeviceManager owner;
  
  public final PairedDeviceManager outerOwner;
  
  public ToggleContinuation(PairedDeviceManager outerOwner, ContinuationImpl continuation2) {
    super(continuation2);
    this.outerOwner = outerOwner;
  }
  
  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.outerOwner.reconcileDevices(false, false, this);
  }
}

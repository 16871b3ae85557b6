/*
 * Relays the server's registration answer to its RegisterOperation, either completing it or
 * turning the error into a pairing failure.
 */
package pairing;

import com.garmin.device.pairing.PairingException;
import com.garmin.device.pairing.initializer.PairingServerDelegate;
import app.devicesetup.pairing.BlePairingEventHandler;
import pairing2.PairingErrorType;
import app.pairing2.RegistrationResult;

public final class RegistrationCallback implements PairingServerDelegate.PairingServerCallback {

  public final RegisterOperation owner;

  public RegistrationCallback(final RegisterOperation owner) {
    this.owner = owner;
  }

  /** Result are available
   * 
   * @param result The registration result */
  @Override
  public void onComplete(final Object result) {
    final RegistrationResult registrationResult = (RegistrationResult) result;
    // A null result still leads to milestone 23 and success; only the new-registration flag is
    // left unchanged.
    if (registrationResult != null) {
      if (registrationResult.isActivityTrackerUpdated && owner.milestoneListener != null) {
        owner.pairingState.getDeviceUnitID();
      }
      owner.pairingState.setIsNewRegistration(registrationResult.isNewRegistration);
    }
    if (owner.milestoneListener != null) {
      ((BlePairingEventHandler) owner.milestoneListener).onPairingEvent(23);
    }
    owner.succeed();

  }

  /** An error occurred during registration
   * 
   * @param exception The error */
  @Override
  public void onFailure(final Throwable exception) {
    if (exception instanceof PairingException) {
      // A pairing exception keeps its failure type and goes through the owner's mapping, which can
      // lead to the invalid-unit-ID path. Any other throwable fails as NETWORK with its message.
      owner.handleRegistrationFailure(((PairingException) exception).pairingFailure);
    } else {
      owner.fail(new PairingException(owner, PairingErrorType.NETWORK, exception.getMessage()));
    }
  }

}

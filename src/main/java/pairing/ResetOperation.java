package pairing;

import android.content.Context;

import callbacks.PairingDelegateBase;
import callbacks.PairingMilestoneListener;
import com.garmin.device.pairing.PairingState;
import app.device4.DeviceRegistrationDto;

/**
 * Marks the pairing state as requiring a reset when the unit was previously associated with another user.
 */
public final class ResetOperation extends CheckRegistrationOperation {

  public ResetOperation(final PairingState state, final Context context, final PairingMilestoneListener listener, final PairingDelegateBase callbacks) {
    super(state, context, listener, callbacks);
  }

  @Override
  public void evaluateRegistrationStatus(final DeviceRegistrationDto status) {

    // With no status the operation succeeds and requiresReset stays as it was.
    if (status == null) {
      succeed();
      return;
    }

    // Only a previous association with another user sets the flag. Every path ends in succeed().
    if (status.getPreviousAssociationWithOther()) {
      pairingState.setRequiresReset(true);
    }
    succeed();

  }

}

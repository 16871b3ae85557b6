/*
 * Registers the paired device with the server once the pairing state holds its device XML and
 * device info. execute() first settles whether to register as the active activity tracker. It then
 * checks the state and hands it to the server delegate with a RegistrationCallback, which answers
 * through succeed() or handleRegistrationFailure(). The returned Cancellable is kept so that
 * cancelPending() can stop the request.
 */
package pairing;

import android.content.Context;

import callbacks.PairingMilestoneListener;
import com.garmin.device.pairing.PairingException;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate;
import com.garmin.device.pairing.initializer.PairingInitializer;
import app.devicesetup.pairing.BlePairingEventHandler;
import pairing2.PairingErrorType;
import app.factory.TaskRunnable;
import app.pairing2.Cancellable;

public final class RegisterOperation extends PairingOperation {
  
  /** Pending registration request, cancelled by cancelPending() */
  public Cancellable pendingRegistration;
  
  /** Database delegate */
  public final PairingDatabaseDelegate databaseDelegate;
  
  public RegisterOperation(final Context context, final PairingState pairingState, final PairingMilestoneListener listener, final PairingDatabaseDelegate databaseDelegate) {
    super(context, pairingState, listener, "RegisterOperation");
    this.databaseDelegate = databaseDelegate;
  }
  
  @Override
  public void cancelPending() {
    final Cancellable pendingRegisterTask = pendingRegistration;
    if (null != pendingRegisterTask) {
      pendingRegisterTask.cancel();
    }
  }

  @Override
  public void execute() {
    final PairingState pairingState = this.pairingState;
    final byte[] gdXml = pairingState.getGarminDeviceXMLBytes();
    Boolean registerPrimary = pairingState.shouldRegisterAsActiveActivityTracker();
    // A choice already in the state is kept; only an unset value is derived, and it is true when
    // mPrimaryActivityTrackerOption is 2.
    if (null == registerPrimary) {
      // not set yet: take it from the device options
      if (pairingState.getOptions().mPrimaryActivityTrackerOption == 2) {
        pairingState.setShouldRegisterAsActiveActivityTracker(true);
      } else {
        pairingState.setShouldRegisterAsActiveActivityTracker(false);
      }
    }
    logger.debug(".registerDevice()");
    // The XML check comes first, so a state missing both the XML and the device info reports
    // NULL_OR_EMPTY_DEVICE_XML_BYTES.
    if (null == gdXml) {
      handleRegistrationFailure(PairingErrorType.NULL_OR_EMPTY_DEVICE_XML_BYTES);
    } else if (null == this.pairingState.getDeviceInfo()) {
      handleRegistrationFailure(PairingErrorType.DEVICE_INFO_OBJ_NULL);
    } else {
      pendingRegistration = PairingInitializer.getServerDelegate().registerDevice(this.pairingState, new RegistrationCallback(this));
    }
    
  }
  
  public void handleRegistrationFailure(final PairingErrorType type) {
    if (null != milestoneListener) {
      ((BlePairingEventHandler) milestoneListener).handleProgressEvent(22);
    }
    final org.slf4j.Logger log = logger;
    // Branches on the enum's position, so reordering the PairingErrorType constants changes which
    // error takes this path.
    switch (type.ordinal()) {
      case 4:
        // the invalid unit ID error
        log.debug(".handleDeviceRegistrationFailure(): invalid unit ID");
        if (null != pairingState.getDeviceInfo()) {
          // Kind 6 of TaskRunnable is queued on this operation's single-thread executor, and the
          // failure below does not wait for it.
          executor.submit(new TaskRunnable(this, 6));
        }
        
        fail(new PairingException(this, PairingErrorType.INVALID_UNIT_ID, null));

        break;
      default:
        log.debug(".handleDeviceRegistrationFailure(): " + type);
        // Every other error type is reported as NETWORK, and its own type appears only in the log.
        fail(new PairingException(this, PairingErrorType.NETWORK, "Failed to register device."));
    }
  }

}

/*
 * Drives the connect-and-authenticate step of pairing on top of ConnectOperation. execute() resets
 * the retry budget and calls connectDevice(). That call either defers a bonded device that has no
 * device info yet by 3 s on timeoutTimer, or connects through the base class. Retryable connection
 * failures go to the timeout path and the others to the failure path; both retry through
 * resetConnection() and connectDevice() while shouldRetry() allows. On a passkey request a passkey
 * is built from the ANT id or asked of the user under a timeout, and submitPasskey() hands it to
 * the adapter.
 */
package pairing;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import app.bluetooth2.BluetoothUtils;
import bonding.BondStateReceiver;
import callbacks.PairingDelegateBase;
import callbacks.PairingMilestoneListener;
import app.clicks.DeferredNotifyRunnable;
import com.garmin.android.gfdi.AuthRegistry;
import com.garmin.device.pairing.PairingException;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.devices.BleScannedDevice;
import com.garmin.device.pairing.devices.DeviceInfoDTO;
import com.garmin.device.pairing.initializer.PairingInitializer;
import app.connection.ConnectionEvent;
import app.connection.ConnectionFailureEvent;
import app.connection.DeviceConnectionListener;
import app.devicesetup.pairing.BlePairingStateListener;
import app.devicesetup.pairing.BlePairingCoordinator;
import app.devicesetup.pairing.BlePairingEventHandler;
import app.devicesetup.pairing.PairingTaskRunnable;
import pairing2.PairingErrorType;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Connects to the BLE device and handles the Garmin authentication handshake,
 * including passkey entry and connection retries.
 */
public final class HandshakeOperation extends ConnectOperation implements DeviceConnectionListener, AuthRegistry.Callback, app.pairing.PairingHandle {

  /**
   * Read from the adapter when the class is initialized, so PairingInitializer must have its
   * adapter before this class is first used.
   */
  public static final int passkeyFailureStatus = PairingInitializer.getAdapter().getPASSKEY_FAILURE_DISCONNECTED_STATUS();

  /** Timer for the delayed connect of a bonded device and for the passkey timeout */
  public Timer timeoutTimer;

  /** Parent callback object */
  public final PairingDelegateBase pairingCallbacks;

  /**
   * Counts connect attempts since execute(): connectDevice() increments it and shouldRetry()
   * compares it with the limit.
   */
  public int retryCount = 0;
  /**
   * elapsedRealtime() taken at execute(), which starts the 60 s retry window.
   */
  public long startTime = 0;
  /**
   * Set by a timeout-driven retry so that the next failure report consumes it instead of starting
   * a second retry; onDeviceConnected() clears it.
   */
  public final AtomicBoolean retryInProgress = new AtomicBoolean(false);

  public HandshakeOperation(final PairingState state, final Context context, final PairingMilestoneListener listener, final PairingDelegateBase callbacks) {
    super(context, state, listener, "HandshakeOperation");
    pairingCallbacks = callbacks;
  }

  /** Connects through the base implementation, skipping the bonded-device check. */
  public static void connectWithoutBondCheck(final HandshakeOperation operation) {
    // A static method cannot call super, so this goes through superConnectDevice(); that path
    // skips the deferral and does not increment retryCount.
    operation.superConnectDevice();
  }

  @Override
  public final void execute() {
    retryCount = 0;
    startTime = SystemClock.elapsedRealtime();
    connectDevice();
  }

  @Override
  public void connectDevice() {
    retryCount++;
    final BleScannedDevice deviceBLE = pairingState.getBLEDevice();
    if (deviceBLE != null && BluetoothUtils.isDeviceBonded(deviceBLE.macAddress) && pairingState.getDeviceInfo() == null) {
      logger.debug("connectDevice: already bonded");
      // already bonded: defer the connection attempt
      timeoutTimer = new Timer();
      // Kind 0 of PairingTimerTask runs after 3000 ms, and retryCount already counts this attempt.
      timeoutTimer.schedule(new PairingTimerTask(this, 0), 3000L);
    } else {
      super.connectDevice();
    }
  }

  @Override
  public void handleConnectingFailure(String reason) {
    if (shouldRetry(reason)) {
      // getAndSet clears the flag, so after a timeout retry only the first failure report is
      // swallowed; a later one may retry again.
      final boolean inProgress = retryInProgress.getAndSet(false);
      if (inProgress) {
        logger.warn("handleConnectingFailure(" + reason + "):  Retry already in progress");
      } else {
        logger.warn("handleConnectingFailure(" + reason + "):  Retrying...");
        resetConnection();
        connectDevice();
      }
    } else {
      super.handleConnectingFailure(reason);
    }
  }

  @Override
  public void handleConnectingTimeout(String reason) {
    if (shouldRetry(reason)) {
      final String logMsg = "handleConnectingTimeout(" + reason + "):  Retrying...";
      logger.warn(logMsg);
      // Marks the retry so that a failure report following this timeout is not retried a second
      // time.
      retryInProgress.set(true);
      resetConnection();
      connectDevice();
    } else {
      super.handleConnectingTimeout(reason);
    }
  }

  /**
   * Tears down the current attempt before a retry. It asks for a pairing-start resend and
   * disconnects through the adapter, passing a null MAC when there is no BLE device. It also
   * cancels timeoutTimer so that a pending deferred connect or passkey timeout cannot fire later.
   */
  public void resetConnection() {
    pairingState.setSendPairingStart(true);
    final long deviceId = pairingState.getDeviceUnitID();
    final BleScannedDevice deviceBLE = pairingState.getBLEDevice();
    final String macAddress = deviceBLE != null ? deviceBLE.macAddress : null;
    PairingInitializer.getAdapter().disconnectDevice(deviceId, macAddress, true);
    if (timeoutTimer != null) {
      timeoutTimer.cancel();
    }
  }

  /** Submits the passkey entered by the user; a null passkey cancels pairing. */
  public void submitPasskey(final String passkey) {

    // cancel the timeout for the passkey entry
    if (timeoutTimer != null) {
      timeoutTimer.cancel();
    }

    // Both null cases and unknown statuses fail with ABORTED; a zero status does not complete the
    // operation here.
    final PairingErrorType err = PairingErrorType.ABORTED;
    final org.slf4j.Logger log = logger;
    if (passkey == null) {
      log.warn(".onPasskeyResponse() > onCancel(): User pressed the prompt's cancel button. Exiting flow.");
      fail(new PairingException(this, err, null));
      return;
    }
    final PairingState state = pairingState;
    final BleScannedDevice deviceBLE = state.getBLEDevice();
    if (deviceBLE == null) {
      log.warn(".onPasskeyResponse() > onCancel(): User pressed the prompt's cancel button. Exiting flow.");
      fail(new PairingException(this, err, null));
      return;
    }

    deviceBLE.passkey = passkey;

    final String macAddress = state.getMacAddress();
    final int authStatus = PairingInitializer.getAdapter().authenticateDevice(macAddress, passkey);
    // status 0 means the passkey was handed over for authentication
    if (authStatus == 0) {
      // success
    } else if (passkeyFailureStatus == authStatus) {
      // This status fails with PASSKEY_TIMEOUT and asks for a pairing-start resend; any other
      // nonzero status fails with ABORTED.
      state.setSendPairingStart(true);
      fail(new PairingException(this, PairingErrorType.PASSKEY_TIMEOUT, "Garmin Auth device disconnect"));
    } else {
      log.error("Authenticate passkey failed with status [" + authStatus + "]");
      fail(new PairingException(this, err, null));
    }

  }

  public boolean shouldRetry(final String reason) {
    // Authentication exceptions are never retried, whatever the count or time.
    if ("AUTHENTICATION_EXCEPTION".equals(reason)) {
      return false;
    }
    int maxRetries = 2;
    final BleScannedDevice deviceBLE = pairingState.getBLEDevice();
    if (deviceBLE != null && BluetoothUtils.isDeviceBonded(deviceBLE.macAddress)) {
      // bonded devices get one more attempt
      maxRetries = 3;
    }
    // Example for an unbonded device: execute() leaves retryCount at 1, the first failure sees 1 <
    // 2 and retries, and the second sees 2 < 2 and gives up, so there are two attempts in all; a
    // bonded device gets three. A failure 60 000 ms or more after execute() is not retried.
    return retryCount < maxRetries && // only try a certain # of times
        SystemClock.elapsedRealtime() < startTime + 60000L; // only retry within a minute of starting

  }

  @Override
  public void onDeviceAuthenticated(String macAddress, byte[] ediv, byte[] random, byte[] ltk) {

    if (null != milestoneListener) {
      BlePairingEventHandler blePairingEventHandler = (BlePairingEventHandler) milestoneListener;

      blePairingEventHandler.onPairingEvent(3);

      blePairingEventHandler.onPairingEvent(4);
    }
    BondStateReceiver bondStateReceiver = this.bondStateReceiver;
    // Clearing registered after unregistering keeps the receiver from being unregistered twice,
    // which Android rejects with IllegalArgumentException.
    if (null != bondStateReceiver && bondStateReceiver.registered) {
      context.getApplicationContext().unregisterReceiver(bondStateReceiver);
      bondStateReceiver.registered = false;
    }
    final PairingState state = pairingState;
    state.setGBLEEdiv(ediv);
    state.setGBLERand(random);
    state.setGBLELongTermKey(ltk);
    StringBuilder msg = new StringBuilder(".handleDeviceAuthenticated()");
    // The keys are stored as given; this check only decides which message is logged.
    if (state.getGBLEEdiv() != null && state.getGBLERand() != null && state.getGBLELongTermKey() != null) {
      msg.append(" Garmin auth exists");
    } else {
      msg.append(" Garmin auth does not exist");
    }
    logger.debug(msg.toString());
  }

  @Override
  public void onDeviceConnected(final ConnectionEvent ev) {
    retryInProgress.set(false);
    final DeviceInfoDTO deviceInfo = new DeviceInfoDTO(ev.getProfile());
    handleHandshakeCompleted(deviceInfo);
  }

  @Override
  public void onDeviceConnectingFailure(final ConnectionFailureEvent ev) {
    final String eventType = ev.getFailureCode().toString();
    // The failure code's string becomes the reason that shouldRetry() checks; retryable codes also
    // set retryInProgress.
    if (ev.isRetryable()) {
      handleConnectingTimeout(eventType);
    } else {
      handleConnectingFailure(eventType);
    }
  }

  @Override
  public void onPasskeyRequired(final String macAddress, final int timeoutInSec) {
    logger.debug(".onPasskeyRequired()");

    if (null != milestoneListener) {
      BlePairingEventHandler milestoneEventer = (BlePairingEventHandler) milestoneListener;
      milestoneEventer.onPairingEvent(1);
    }

    final PairingState state = pairingState;

    // a set ANT id is turned into a six-digit passkey
    if (state.getAntId() > 0) {
      final long antId = state.getAntId();
      if (antId != -1) {
        try {
          // The decimal ANT id is cut to its last six digits or left-padded with zeros: 1234567
          // gives 234567, and 42 gives 000042.
          String passkey = String.valueOf(antId);
          if (!TextUtils.isEmpty(passkey)) {
            if (passkey.length() > 6) {
              passkey = passkey.substring(passkey.length() - 6, passkey.length());
            } else if (passkey.length() < 6) {
              final int lengthToMatch = 6 - passkey.length();
              StringBuilder sb = new StringBuilder(passkey);
              for (int loop = 0; loop < lengthToMatch; loop++) {
                sb.insert(0, "0");
              }
              passkey = sb.toString();
            }

            // A generated passkey is submitted at once, so the user is not prompted and no passkey
            // timeout starts.
            submitPasskey(passkey);
            return;

          }
        } catch (NumberFormatException e) {
        }
      }
    }

    // pairingCallbacks must be a BlePairingStateListener, otherwise this cast throws.
    final BlePairingStateListener delegate = (BlePairingStateListener) pairingCallbacks;
    BlePairingCoordinator coordinator = delegate.coordinator;
    // Without an ANT id, the coordinator's handler gets kind 2 of PairingTaskRunnable, and then
    // this operation is set as its pairingHandle.
    coordinator.handler.post(new PairingTaskRunnable(coordinator, 2));

    // A timeout of zero or less falls back to 30 seconds; 45 stays 45.
    final int timeoutSeconds = timeoutInSec <= 0 ? 30 : timeoutInSec;
    BlePairingCoordinator passkeyCoordinator = delegate.coordinator;
    passkeyCoordinator.pairingHandle = this;
    DeferredNotifyRunnable runnable = new DeferredNotifyRunnable(passkeyCoordinator, timeoutSeconds, 1);
    passkeyCoordinator.handler.post(runnable);

    // passkey timeout; submitPasskey() cancels it
    if (timeoutTimer != null) {
      timeoutTimer.cancel();
    }
    timeoutTimer = new Timer();
    // Seconds are turned into milliseconds: 30 gives 30 000 ms. A Timer already in timeoutTimer is
    // cancelled before it is replaced.
    timeoutTimer.schedule(new PairingTimerTask(this, 1), timeoutSeconds * 1000L);

  }

  private void superConnectDevice() {
    // Calls ConnectOperation's connectDevice directly, bypassing the bonded-device deferral and
    // the retryCount increment.
    super.connectDevice();
  }

}

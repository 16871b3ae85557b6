package app.devicesetup.pairing;

import app.util8.ComposeHelpers;
import callbacks.PairingMilestoneListener;
import app.dive.util3.AppLogger;
import kotlinx.coroutines.Job;

import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingEvent;
import com.garmin.android.apps.dive.ui.devicesetup.pairing.UserPromptStep;

/**
 * Turns numeric pairing progress events into a debug log line, timeout handling and UI events on
 * the coordinator.
 */
public final class BlePairingEventHandler implements PairingMilestoneListener {
    public final BlePairingCoordinator coordinator;

    public BlePairingEventHandler(BlePairingCoordinator blePairingCoordinator) {
        this.coordinator = blePairingCoordinator;
    }

    public final void onPairingEvent(int i) {
        String str2;
        ComposeHelpers.INSTANCE.requireNonNullParam(i, "eventType");
        // The names cover values 1 to 37 and are used only for the log. Any other value logs
        // "null".
        switch (i) {
            case 1:
                str2 = "AUTHENTICATING";
                break;
            case 2:
                str2 = "AUTHENTICATION_FAILURE";
                break;
            case 3:
                str2 = "AUTHENTICATED";
                break;
            case 4:
                str2 = "CONNECTING";
                break;
            case 5:
                str2 = "CONNECTING_TIMEOUT";
                break;
            case 6:
                str2 = "CONNECTING_FAILURE";
                break;
            case 7:
                str2 = "CONNECTING_FAILURE_BAD_BLUETOOTH_STATE";
                break;
            case 8:
                str2 = "CONNECTING_SUCCESS";
                break;
            case 9:
                str2 = "DISCONNECTED";
                break;
            case 10:
                str2 = "CHECKING_DEVICE_REGISTRATION_STATUS";
                break;
            case 11:
                str2 = "CHECKING_DEVICE_REGISTRATION_STATUS_FAILURE";
                break;
            case 12:
                str2 = "CHECKING_DEVICE_REGISTRATION_STATUS_SUCCESS";
                break;
            case 13:
                str2 = "SENDING_DEVICE_RESET_COMMAND";
                break;
            case 14:
                str2 = "SENDING_DEVICE_RESET_COMMAND_FAILURE";
                break;
            case 15:
                str2 = "SENDING_DEVICE_RESET_COMMAND_SUCCESS";
                break;
            case 16:
                str2 = "RESETTING_DEVICE";
                break;
            case 17:
                str2 = "DISCONNECTING";
                break;
            case 18:
                str2 = "RETRIEVING_GARMIN_DEVICE_XML";
                break;
            case 19:
                str2 = "RETRIEVING_GARMIN_DEVICE_XML_FAILURE";
                break;
            case 20:
                str2 = "RETRIEVING_GARMIN_DEVICE_XML_SUCCESS";
                break;
            case 21:
                str2 = "REGISTERING_DEVICE";
                break;
            case 22:
                str2 = "REGISTERING_DEVICE_FAILURE";
                break;
            case 23:
                str2 = "REGISTERING_DEVICE_SUCCESS";
                break;
            case 24:
                str2 = "CHECKING_FOR_FIRMWARE_UPDATE";
                break;
            case 25:
                str2 = "CHECKING_FOR_FIRMWARE_UPDATE_FAILURE";
                break;
            case 26:
                str2 = "CHECKING_FOR_FIRMWARE_UPDATE_SUCCESS";
                break;
            case 27:
                str2 = "SYNC_STARTED";
                break;
            case 28:
                str2 = "SYNC_UPLOAD_PREPARED";
                break;
            case 29:
                str2 = "SYNC_DOWNLOAD_PREPARED";
                break;
            case 30:
                str2 = "SYNC_DOWNLOAD_SOFTWARE_UPDATE_SENDING";
                break;
            case 31:
                str2 = "SYNC_DOWNLOAD_SOFTWARE_UPDATE_SENDING_FAILURE";
                break;
            case 32:
                str2 = "SYNC_DOWNLOAD_SOFTWARE_UPDATE_SENDING_SUCCESS";
                break;
            case 33:
                str2 = "SYNC_FINISHED";
                break;
            case 34:
                str2 = "SYNC_FAILED";
                break;
            case 35:
                str2 = "SAVED_DEVICE_TO_LOCAL_DATABASE";
                break;
            case 36:
                str2 = "COMPLETE";
                break;
            case 37:
                str2 = "INVALID";
                break;
            default:
                str2 = "null";
                break;
        }
        AppLogger.debug2("BlePairingCoordinator", "Device setup progress: ".concat(str2));
        BlePairingCoordinator blePairingCoordinator = this.coordinator;
        // a running timeout is dropped on every event; a new one starts while connecting
        switch (ProgressEventSwitch.map[com.airbnb.lottie.IntEnumHelpers.a(i)]) {
            // Index 3 is the only one that starts a timeout, and the same index yields Connecting
            // below. Any earlier timeout is cancelled first, so at most one timeout job is
            // tracked.
            case 1: {
                Job job3 = blePairingCoordinator.job;
                if (job3 != null) {
                    job3.cancel(null);
                }
                // The job is kept on the coordinator so that the next event can cancel it.
                blePairingCoordinator.job = kotlinx.coroutines.BuildersKt.launch(blePairingCoordinator.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ConnectionTimeoutCoroutine(blePairingCoordinator).invoke(continuation));
                break;
            }
            default: {
                Job job2 = blePairingCoordinator.job;
                if (job2 != null) {
                    job2.cancel(null);
                }
                break;
            }
        }
        DeviceSetupCallback callback = blePairingCoordinator.getMCallback();
        DevicePairingEvent devicePairingEvent;
        // Only six progress indices produce a UI event. All others only log and cancel the
        // timeout.
        switch (com.airbnb.lottie.IntEnumHelpers.a(i)) {
            case 3:
                devicePairingEvent = DevicePairingEvent.Connecting;
                break;
            case 7:
                devicePairingEvent = DevicePairingEvent.Connected;
                break;
            case 17:
                devicePairingEvent = DevicePairingEvent.RetrievingXml;
                break;
            case 19:
                devicePairingEvent = DevicePairingEvent.RetrievedXml;
                break;
            case 22:
                devicePairingEvent = DevicePairingEvent.Registered;
                break;
            case 32:
                devicePairingEvent = DevicePairingEvent.SyncFinished;
                break;
            default:
                devicePairingEvent = null;
                break;
        }
        if (devicePairingEvent != null) {
            // The prompt flow changes only on Registered.
            callback.getEvents().setValue(devicePairingEvent);
            // After registration the user prompt moves to the preferred activity tracker step.
            if (devicePairingEvent == DevicePairingEvent.Registered) {
                callback.getUserPrompt().setValue(UserPromptStep.PreferredActivityTracker);
            }
        }
    }

    /**
     * Validates the event type, then delegates. onPairingEvent runs the same check again.
     */
    public final void handleProgressEvent(int i) {
        ComposeHelpers.INSTANCE.requireNonNullParam(i, "eventType");
        onPairingEvent(i);
    }
}

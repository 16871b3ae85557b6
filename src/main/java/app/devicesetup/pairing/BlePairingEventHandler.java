/*
 * Turns numeric pairing progress codes into a debug log line, a restart or cancel of the
 * connection timeout, and UI events for the setup screens. onPairingEvent runs three steps in
 * order. First it names the code for logging. Then it cancels the coordinator's running timeout
 * job, launching a fresh one for one key. Last it maps a few keys to DevicePairingEvent values and
 * publishes them through the coordinator's callback. The coordinator is the shared state: its job
 * field is read and replaced here, and its coroutineScope and callback are used.
 * handleProgressEvent is a second entry point that funnels into onPairingEvent.
 */
package app.devicesetup.pairing;

import app.util8.ComposeHelpers;
import callbacks.PairingMilestoneListener;
import app.dive.util3.AppLogger;
import kotlinx.coroutines.Job;

import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingEvent;
import com.garmin.android.apps.dive.ui.devicesetup.pairing.UserPromptStep;

public final class BlePairingEventHandler implements PairingMilestoneListener {
    /**
     * Shared coordinator whose job field this handler cancels and replaces, and whose
     * coroutineScope and callback it uses for every event.
     */
    public final BlePairingCoordinator coordinator;

    public BlePairingEventHandler(BlePairingCoordinator blePairingCoordinator) {
        this.coordinator = blePairingCoordinator;
    }

    /**
     * The name switch keys on eventType itself, while both lookups further down key on
     * IntEnumHelpers.a(eventType), so a key number below need not equal the logged code.
     */
    public final void onPairingEvent(int eventType) {
        String eventName;
        ComposeHelpers.INSTANCE.requireNonNullParam(eventType, "eventType");
        switch (eventType) {
            case 1:
                eventName = "AUTHENTICATING";
                break;
            case 2:
                eventName = "AUTHENTICATION_FAILURE";
                break;
            case 3:
                eventName = "AUTHENTICATED";
                break;
            case 4:
                eventName = "CONNECTING";
                break;
            case 5:
                eventName = "CONNECTING_TIMEOUT";
                break;
            case 6:
                eventName = "CONNECTING_FAILURE";
                break;
            case 7:
                eventName = "CONNECTING_FAILURE_BAD_BLUETOOTH_STATE";
                break;
            case 8:
                eventName = "CONNECTING_SUCCESS";
                break;
            case 9:
                eventName = "DISCONNECTED";
                break;
            case 10:
                eventName = "CHECKING_DEVICE_REGISTRATION_STATUS";
                break;
            case 11:
                eventName = "CHECKING_DEVICE_REGISTRATION_STATUS_FAILURE";
                break;
            case 12:
                eventName = "CHECKING_DEVICE_REGISTRATION_STATUS_SUCCESS";
                break;
            case 13:
                eventName = "SENDING_DEVICE_RESET_COMMAND";
                break;
            case 14:
                eventName = "SENDING_DEVICE_RESET_COMMAND_FAILURE";
                break;
            case 15:
                eventName = "SENDING_DEVICE_RESET_COMMAND_SUCCESS";
                break;
            case 16:
                eventName = "RESETTING_DEVICE";
                break;
            case 17:
                eventName = "DISCONNECTING";
                break;
            case 18:
                eventName = "RETRIEVING_GARMIN_DEVICE_XML";
                break;
            case 19:
                eventName = "RETRIEVING_GARMIN_DEVICE_XML_FAILURE";
                break;
            case 20:
                eventName = "RETRIEVING_GARMIN_DEVICE_XML_SUCCESS";
                break;
            case 21:
                eventName = "REGISTERING_DEVICE";
                break;
            case 22:
                eventName = "REGISTERING_DEVICE_FAILURE";
                break;
            case 23:
                eventName = "REGISTERING_DEVICE_SUCCESS";
                break;
            case 24:
                eventName = "CHECKING_FOR_FIRMWARE_UPDATE";
                break;
            case 25:
                eventName = "CHECKING_FOR_FIRMWARE_UPDATE_FAILURE";
                break;
            case 26:
                eventName = "CHECKING_FOR_FIRMWARE_UPDATE_SUCCESS";
                break;
            case 27:
                eventName = "SYNC_STARTED";
                break;
            case 28:
                eventName = "SYNC_UPLOAD_PREPARED";
                break;
            case 29:
                eventName = "SYNC_DOWNLOAD_PREPARED";
                break;
            case 30:
                eventName = "SYNC_DOWNLOAD_SOFTWARE_UPDATE_SENDING";
                break;
            case 31:
                eventName = "SYNC_DOWNLOAD_SOFTWARE_UPDATE_SENDING_FAILURE";
                break;
            case 32:
                eventName = "SYNC_DOWNLOAD_SOFTWARE_UPDATE_SENDING_SUCCESS";
                break;
            case 33:
                eventName = "SYNC_FINISHED";
                break;
            case 34:
                eventName = "SYNC_FAILED";
                break;
            case 35:
                eventName = "SAVED_DEVICE_TO_LOCAL_DATABASE";
                break;
            case 36:
                eventName = "COMPLETE";
                break;
            case 37:
                eventName = "INVALID";
                break;
            // Codes outside 1 to 37 are still logged, with the literal text "null" as their name,
            // and still go through the timeout and event steps.
            default:
                eventName = "null";
                break;
        }
        // The log tag is the coordinator's name, so these lines appear alongside the coordinator's
        // own log output.
        AppLogger.debug2("BlePairingCoordinator", "Device setup progress: ".concat(eventName));
        BlePairingCoordinator blePairingCoordinator = this.coordinator;
        // a running timeout is dropped on every event; a new one starts while connecting
        switch (ProgressEventSwitch.map[com.airbnb.lottie.IntEnumHelpers.a(eventType)]) {
            // Only key 3 reaches this branch, because ProgressEventSwitch.map holds 1 at index 3
            // and 0 everywhere else. The same key 3 also publishes Connecting below.
            case 1: {
                Job timeoutJob = blePairingCoordinator.job;
                // The old job is cancelled before the field is overwritten, so the previous
                // timeout is not left running with nothing holding it. After this step the
                // coordinator tracks at most one timeout from this handler.
                if (timeoutJob != null) {
                    timeoutJob.cancel(null);
                }
                // The new timeout runs ConnectionTimeoutCoroutine in the coordinator's
                // coroutineScope with the default start mode, and is stored so the next event can
                // cancel it.
                blePairingCoordinator.job = kotlinx.coroutines.BuildersKt.launch(blePairingCoordinator.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ConnectionTimeoutCoroutine(blePairingCoordinator).invoke(continuation));
                break;
            }
            default: {
                Job timeoutJob = blePairingCoordinator.job;
                if (timeoutJob != null) {
                    timeoutJob.cancel(null);
                }
                break;
            }
        }
        // The callback is fetched on every event, even when no DevicePairingEvent ends up being
        // published.
        DeviceSetupCallback callback = blePairingCoordinator.getMCallback();
        DevicePairingEvent devicePairingEvent;
        // Six keys become UI events: 3 gives Connecting, 7 Connected, 17 RetrievingXml, 19
        // RetrievedXml, 22 Registered and 32 SyncFinished. For example, key 22 publishes
        // Registered and then also sets the user prompt.
        switch (com.airbnb.lottie.IntEnumHelpers.a(eventType)) {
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
            // Every other key publishes nothing, so the events value keeps whatever was last set.
            default:
                devicePairingEvent = null;
                break;
        }
        if (devicePairingEvent != null) {
            // The prompt flow changes only on Registered.
            callback.getEvents().setValue(devicePairingEvent);
            // The event value is set before the prompt, so observers of events see Registered no
            // later than the PreferredActivityTracker prompt appears.
            if (devicePairingEvent == DevicePairingEvent.Registered) {
                callback.getUserPrompt().setValue(UserPromptStep.PreferredActivityTracker);
            }
        }
    }

    /**
     * A second entry point that applies the same parameter check and then runs the full
     * onPairingEvent flow.
     */
    public final void handleProgressEvent(int eventType) {
        ComposeHelpers.INSTANCE.requireNonNullParam(eventType, "eventType");
        onPairingEvent(eventType);
    }
}

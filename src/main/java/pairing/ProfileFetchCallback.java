/*
 * Receives the registration lookup for a CheckRegistrationOperation. A result reports milestone 12
 * and hands the registration to evaluateRegistrationStatus, leaving the operation open for that
 * method. A failure reports progress event 11 and fails the operation: as JSON_PARSING_EXCEPTION
 * when the throwable is a JSONException, and as NO_INTERNET_CONNECTION for any other throwable.
 */
package pairing;

import app.devicesetup.pairing.BlePairingEventHandler;
import app.device4.DeviceRegistrationDto;
import callbacks.PairingMilestoneListener;
import com.garmin.device.pairing.PairingException;
import com.garmin.device.pairing.initializer.PairingServerDelegate;
import pairing2.PairingErrorType;

import org.json.JSONException;

public final class ProfileFetchCallback implements PairingServerDelegate.PairingServerCallback<DeviceRegistrationDto> {

    @Override
    public final void onComplete(DeviceRegistrationDto registration) {

        CheckRegistrationOperation operation = this.operation;

        PairingMilestoneListener listener = operation.milestoneListener;
        if (listener != null) {
            ((BlePairingEventHandler) listener).onPairingEvent(12);
        }

        // This callback neither succeeds nor fails here; how the operation ends is left to
        // evaluateRegistrationStatus.
        operation.evaluateRegistrationStatus(registration);
    }

    @Override
    public final void onFailure(Throwable throwable) {
        CheckRegistrationOperation operation = this.operation;

        // Only a JSONException is told apart; any other failure, whatever its cause, is reported
        // as no internet connection.
        if (throwable instanceof JSONException) {
            PairingMilestoneListener listener = operation.milestoneListener;

            PairingErrorType pairingErrorType = PairingErrorType.JSON_PARSING_EXCEPTION;
            if (listener != null) {
                BlePairingEventHandler eventHandler = (BlePairingEventHandler) listener;
                eventHandler.handleProgressEvent(11);
            }

            // Neither failure branch keeps the throwable's message in the exception.
            operation.fail(new PairingException(operation, pairingErrorType, null));
        } else {
            PairingMilestoneListener listener = operation.milestoneListener;

            PairingErrorType pairingErrorType = PairingErrorType.NO_INTERNET_CONNECTION;
            if (listener != null) {
                BlePairingEventHandler eventHandler2 = (BlePairingEventHandler) listener;
                eventHandler2.handleProgressEvent(11);
            }
            operation.fail(new PairingException(operation, pairingErrorType, null));
        }
    }

    public final CheckRegistrationOperation operation;

    public ProfileFetchCallback(CheckRegistrationOperation checkRegistrationOperation) {
        this.operation = checkRegistrationOperation;
    }
}

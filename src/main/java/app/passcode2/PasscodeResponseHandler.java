/*
 * Callback that turns an NFC passcode reply into a result for a waiting CompletableDeferred, with
 * the operation number choosing the branch. Branch 0 handles change-passcode replies, 1
 * passcode-state checks, 2 delete-owner-data outcomes, and any other number verify-passcode
 * replies. Branches 0, 1 and the default convert the NfcPassCodeResponse through the repository
 * into a DevicePasscodeResponse, log it and complete the sink with it. Branch 2 takes a Boolean
 * and completes the sink with that value. Device-registry changes run before the sink is
 * completed.
 */
package app.passcode2;

import android.content.Context;

import app.adapters.AppHelpers;
import app.device.passcode.PasscodeLog;
import app.passcode3.DevicePasscodeResponse;
import app.passcode3.PasscodeResponseCode;
import app.passcode4.DevicePasscodeManager;
import app.passcode4.NotificationJob;
import app.passcode4.WalletCache;

import com.garmin.android.apps.dive.DiveApp;
import com.garmin.device.nfc.NfcPassCodeResponse;

import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;

import callback.ResponseCallback;

import org.slf4j.Logger;

public final class PasscodeResponseHandler implements ResponseCallback {
    /**
     * Chooses the branch in accept; NfcPasscodeVerifier passes 1.
     */
    public final int operation;
    public final DevicePasscodeRepository repository;
    public final CompletableDeferred resultSink;

    public PasscodeResponseHandler(DevicePasscodeRepository repository, CompletableDeferred resultSink, int operation) {
        this.operation = operation;
        this.repository = repository;
        this.resultSink = resultSink;
    }

    @Override
    public final void accept(Object value) {
        CompletableDeferred sink = resultSink;
        DevicePasscodeRepository repository = this.repository;
        switch (this.operation) {
            case 0: {
                DevicePasscodeResponse passcodeResponse = repository.toPasscodeResult((NfcPassCodeResponse) value);
                Logger logger = PasscodeLog.logger;
                PasscodeLog.logDebug("DevicePasscodeRepository", "Change Passcode response: " + passcodeResponse);
                // A successful change touches DevicePasscodeManager only when the repository has
                // device settings, and then removes this unit from it.
                if (passcodeResponse.isSuccess) {
                    if (repository.getDeviceSettings() != null) {
                        DevicePasscodeManager manager = DevicePasscodeManager.INSTANCE;
                        manager.removeDevice(repository.getUnitId());
                    }
                } else {
                    PasscodeResponseCode lockedCode = PasscodeResponseCode.WALLET_LOCKED;
                    if (passcodeResponse.responseCode != lockedCode) {
                        PasscodeResponseCode blockedCode = PasscodeResponseCode.WALLET_BLOCKED;
                    }
                }
                sink.complete(passcodeResponse);
                return;
            }
            case 1: {
                NfcPassCodeResponse response = (NfcPassCodeResponse) value;
                DevicePasscodeResponse passcodeResponse = repository.toPasscodeResult(response);
                Logger logger = PasscodeLog.logger;
                PasscodeLog.logDebug("DevicePasscodeRepository", "Check Passcode State response: " + passcodeResponse);
                // This branch tests success on the raw NFC response rather than the converted one.
                // Either way, the converted response is what completes the sink.
                if (response.isSuccess) {
                    PasscodeResponseCode lockedCode = PasscodeResponseCode.WALLET_LOCKED;
                    if (passcodeResponse.responseCode != lockedCode) {
                        PasscodeResponseCode blockedCode = PasscodeResponseCode.WALLET_BLOCKED;
                    }
                }
                sink.complete(passcodeResponse);
                return;
            }
            case 2: {
                // The value is unboxed in the test below, so a null Boolean throws
                // NullPointerException and the sink is never completed.
                Boolean success = (Boolean) value;
                Logger logger = PasscodeLog.logger;
                PasscodeLog.logDebug("DevicePasscodeRepository", "Delete Owner Data: success=" + success);
                if (success && repository.getDeviceSettings() != null) {
                    DevicePasscodeManager manager = DevicePasscodeManager.INSTANCE;
                    Context appContext = DiveApp.appContext;
                    Context context = AppHelpers.getAppContext();
                    long unitId = repository.getUnitId();
                    // The order is fixed: the unit leaves the manager and its expired wallet entry
                    // is dropped, and only then is a new session started for the same unit id.
                    // That session's handler runs a NotificationJob built from the application
                    // context for the session's device.
                    manager.removeDevice(unitId);
                    WalletCache.removeExpiredWallet(unitId);
                    manager.startSession(unitId, (device, continuation) -> {
                        new NotificationJob(context).invoke(device);
                        return Unit.INSTANCE;
                    });
                }
                sink.complete(success);
                return;
            }
            default: {
                // Any operation other than 0, 1 or 2 lands here and is treated as a verify reply.
                // On success with device settings, the unit is removed from DevicePasscodeManager,
                // as in branch 0.
                DevicePasscodeResponse passcodeResponse = repository.toPasscodeResult((NfcPassCodeResponse) value);
                Logger logger = PasscodeLog.logger;
                PasscodeLog.logDebug("DevicePasscodeRepository", "Verify Passcode response: " + passcodeResponse);
                if (passcodeResponse.isSuccess) {
                    if (repository.getDeviceSettings() != null) {
                        DevicePasscodeManager manager = DevicePasscodeManager.INSTANCE;
                        manager.removeDevice(repository.getUnitId());
                    }
                } else {
                    PasscodeResponseCode lockedCode = PasscodeResponseCode.WALLET_LOCKED;
                    if (passcodeResponse.responseCode != lockedCode) {
                        PasscodeResponseCode blockedCode = PasscodeResponseCode.WALLET_BLOCKED;
                    }
                }
                sink.complete(passcodeResponse);
                return;
            }
        }
    }
}

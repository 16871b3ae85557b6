/*
 * Maps a Multi-Link register response to the next future. Status 0 completes with an AlertItem
 * built from the requested UUIDs and the response's pair state and count. Status 3 with an
 * alternate UUID starts a new registration on that UUID. Any other case fails with a
 * MultiLinkException naming the status.
 */
package app.dispatch3;

import com.google.common.util.concurrent.ListenableFuture;
import app.multilink.RegisterResponse;
import com.garmin.device.multilink.MultiLinkException;
import remoteapi.FirmwareUpdateCheckCallback;
import org.slf4j.Logger;

import app.onboarding3.Utils2;

import java.util.UUID;

public final class RegistrationResultMapper implements com.google.common.util.concurrent.AsyncFunction {
    public final FirmwareUpdateCheckCallback owner;
    public final UUID serviceUuid;
    public final UUID characteristicUuid;

    public RegistrationResultMapper(FirmwareUpdateCheckCallback firmwareUpdateCheckCallback, UUID uuid, UUID uuid2) {
        this.owner = firmwareUpdateCheckCallback;
        this.serviceUuid = uuid;
        this.characteristicUuid = uuid2;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        UUID uuid;
        ListenableFuture immediateValue;
        RegisterResponse registerResp = (RegisterResponse) obj;
        FirmwareUpdateCheckCallback firmwareUpdateCheckCallback = this.owner;
        firmwareUpdateCheckCallback.getClass();
        int i = registerResp.status;
        UUID uuid2 = this.serviceUuid;
        UUID uuid3 = this.characteristicUuid;
        Logger logger2 = (Logger) firmwareUpdateCheckCallback.lock;
        if (i == 0) {
            logger2.debug("Multi-Link registered on {}\\{}", uuid2, uuid3);
            // The (byte) cast keeps only the low 8 bits of the count, so a count of 200 becomes
            // -56.
            immediateValue = com.google.common.util.concurrent.Futures.immediateFuture(new AlertItem(
                            uuid2,
                            uuid3,
                            registerResp.pairState,
                            (byte) registerResp.count));
        } else {
            // Status 3 without a UUID in the response is not retried and falls through to the
            // failure below.
            if (i == 3 && (uuid = registerResp.serviceUuid) != null) {
                logger2.debug("Multi-Link registration failed on {}. Retrying on {}", uuid2, uuid);
                // When the original service and characteristic UUIDs match, the new UUID serves
                // both roles; otherwise the characteristic side is derived from it with
                // toAlternateUuid.
                UUID alertContext2 = uuid2.equals(uuid3)
                        ? registerResp.serviceUuid
                        : FirmwareUpdateCheckCallback.toAlternateUuid(registerResp.serviceUuid);
                if (uuid2.equals(uuid3)) {
                    logger2.warn("Using {} for ML read and write", registerResp.serviceUuid);
                }
                // This step returns the new registration's future, so its result waits on that
                // attempt.
                immediateValue = firmwareUpdateCheckCallback.registerCharacteristic(registerResp.serviceUuid, alertContext2);
            } else {
                immediateValue = com.google.common.util.concurrent.Futures.immediateFailedFuture(new MultiLinkException(
                                Utils2.concatStrings(
                                        "Register failed: ",
                                        RegisterResponse.statusName(registerResp.status))));
            }
        }
        return immediateValue;
    }
}

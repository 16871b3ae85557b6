/*
 * Holds the inputs and intermediate data for one passcode verification, and starts it by sending
 * the applet-select command with a step 0 PassCodeCallback. The callbacks read sessionId, token,
 * mode, retryLimit and keyStore, and use responseData to carry the step 1 block to step 2.
 */
package app.passcode.nfc;

import apdu.ApduTransferChannel;

import app.dive.DiveMetricSource;
import app.passcode2.PasscodeResponseHandler;

import com.garmin.device.nfc.NfcPassCodeResponse;

public final class PassCodeEntrySession extends DiveMetricSource {
    public final String sessionId;
    public final String token;
    public final int mode;
    public final int retryLimit;
    public final NfcChipType keyStore;
    /**
     * Set at step 1 and read at step 2; null before then.
     */
    public byte[] responseData;

    public PassCodeEntrySession(String sessionId, String token, int mode, int retryLimit, NfcChipType keyStore, PasscodeResponseHandler responseHandler) {
        super(responseHandler);
        this.sessionId = sessionId;
        this.token = token;
        this.mode = mode;
        this.retryLimit = retryLimit;
        this.keyStore = keyStore;
    }

    @Override
    public final void handleCommand(ApduTransferChannel apduTransferChannel) {
        apduTransferChannel.sendApdu(PassCodeCrypto.SELECT_CRS_APPLET_COMMAND, new PassCodeCallback(this, 0));
    }

    /**
     * Sets no retry count, only the code; it also reports success, with code 0 and completed true.
     */
    public final void failWithCode(ApduTransferChannel apduTransferChannel, int code, boolean completed) {
        NfcPassCodeResponse responseCode = new NfcPassCodeResponse();
        responseCode.updateResponseCode(code, completed);
        completeResponse(apduTransferChannel, responseCode);
    }
}

/*
 * Checks over NFC whether a passcode is set and reports the result as an NfcPassCodeResponse.
 * handleCommand starts the exchange with the applet-select command. IsPassCodeSetCallback
 * instances then work through the steps and call back into finishWithStatus or handleResponse, and
 * state carries a code chosen mid-exchange to the final step.
 */
package app.passcode.nfc;

import apdu.ApduTransferChannel;

import app.dive.DiveMetricSource;

import nfc.transfer.StateCode;
import callback.ResponseCallback;

import com.garmin.device.nfc.NfcPassCodeResponse;

public final class IsPassCodeSetSession extends DiveMetricSource {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger("PAY#NFC#IsPasscodeSet");
    public static final byte[] IS_PASSCODE_SET_COMMAND = {-128, -54, 0, -40, 0};
    public static final byte[] SETUP_FIRST_COMMAND = {-128, -54, -97, 23, 0};
    public static final byte[] SETUP_SECOND_COMMAND = {-128, -54, -97, 24, 0};
    /**
     * Result code set by the callback at step 1 and reported by handleResponse; it is 0 until set.
     */
    public int state;

    public IsPassCodeSetSession(ResponseCallback responseCallback) {
        super(responseCallback);
    }

    // Reports the stored state together with the retry count read from the response
    public static void handleResponse(IsPassCodeSetSession session, ApduTransferChannel channel, byte[] response) {
        DiveMetricSource.logHexDump(LOG, response);
        // The retry byte is at index 3, so the same five-byte minimum applies; a short or failed
        // reply still completes, with a fallback count of 3.
        if (response != null && response.length >= 5 && PassCodeCrypto.isSuccessStatus(response)) {
            // Masking maps the signed byte into 0 to 255, so byte -2 becomes 254.
            int remainingRetry = response[3] & 0xff;
            session.finishWithStatus(channel, session.state, true, remainingRetry);
        } else {
            session.finishWithStatus(channel, session.state, true, 3);
        }
    }

    @Override
    public final void handleCommand(ApduTransferChannel apduTransferChannel) {
        LOG.trace("Selecting CRS Applet");
        apduTransferChannel.sendApdu(PassCodeCrypto.SELECT_CRS_APPLET_COMMAND, new IsPassCodeSetCallback(this, 0));
    }

    /**
     * The retry count is set before the code; callers pass -1 when they have read no count.
     */
    public final void finishWithStatus(ApduTransferChannel apduTransferChannel, int code, boolean completed, int remainingRetry) {
        LOG.trace("Checking is pass code set complete: " + code + " (" + completed + "), retries: " + remainingRetry);
        NfcPassCodeResponse responseCode = new NfcPassCodeResponse();
        responseCode.updateRemainingRetry(remainingRetry);
        responseCode.updateResponseCode(code, completed);
        completeResponse(apduTransferChannel, responseCode);
    }

    @Override
    public final void onTranslationsChanged(StateCode stateCode) {
        LOG.trace("IsPassCodeSet complete");
        super.onTranslationsChanged(stateCode);
    }
}

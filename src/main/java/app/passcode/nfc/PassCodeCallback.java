/*
 * Runs passcode verification as chained response handlers, one per step, all sharing a
 * PassCodeEntrySession. Step 0 checks the applet-select reply and asks for a certificate. Step 1
 * runs the initial authentication on it and keeps a 128-byte block on the session. Step 2 derives
 * a 32-byte digest from the challenge and sends both in a verify command, and the last step maps
 * the card's status word to a response code and retry count. Failures along the way end the
 * session through failWithCode.
 */
package app.passcode.nfc;

import apdu.ApduCallback;
import apdu.ApduTransferChannel;

import com.garmin.device.nfc.NfcPassCodeResponse;

public final class PassCodeCallback implements ApduCallback {
    public final int step;
    public final PassCodeEntrySession session;

    public PassCodeCallback(PassCodeEntrySession passCodeEntrySession, int step) {
        this.step = step;
        this.session = passCodeEntrySession;
    }

    @Override
    public final void onResponse(ApduTransferChannel channel, byte[] response) {
        switch (this.step) {
            case 0:
                PassCodeEntrySession passCodeEntrySession = this.session;
                // A failed select ends with code 3, not completed.
                if (PassCodeCrypto.isSuccessResponse(response)) {
                    channel.sendApdu(PassCodeCrypto.GET_CERTIFICATE_COMMAND, new PassCodeCallback(passCodeEntrySession, 1));
                } else {
                    passCodeEntrySession.failWithCode(channel, 3, false);
                }
                break;
            case 1:
                // The 128-byte size fixes the block length that step 2 later copies from
                // responseData.
                byte[] output = new byte[128];
                PassCodeEntrySession passCodeEntrySession2 = this.session;
                // A nonzero status from runInitialAuth becomes the failure code as is; on zero,
                // output holds the block kept for step 2.
                int authStatus = PassCodeCrypto.runInitialAuth(passCodeEntrySession2.token, passCodeEntrySession2.mode, passCodeEntrySession2.retryLimit, passCodeEntrySession2.keyStore, response, output);
                if (authStatus != 0) {
                    passCodeEntrySession2.failWithCode(channel, authStatus, false);
                } else {
                    passCodeEntrySession2.responseData = output;
                    channel.sendApdu(PassCodeCrypto.GET_CHALLENGE_COMMAND, new PassCodeCallback(passCodeEntrySession2, 2));
                }
                break;
            case 2:
                byte[] keyDigest = new byte[32];
                PassCodeEntrySession passCodeEntrySession3 = this.session;
                // The digest is built from the challenge reply and sessionId; a nonzero status
                // again becomes the failure code.
                int keyDigestStatus = PassCodeCrypto.deriveKeyDigest(response, passCodeEntrySession3.sessionId, keyDigest);
                if (keyDigestStatus != 0) {
                    passCodeEntrySession3.failWithCode(channel, keyDigestStatus, false);
                } else {
                    // The payload is the 128-byte block followed by the 32-byte digest, 160 bytes
                    // in all, which matches the length byte set below.
                    byte[] payload = new byte[160];
                    System.arraycopy(passCodeEntrySession3.responseData, 0, payload, 0, 128);
                    System.arraycopy(keyDigest, 0, payload, 128, keyDigest.length);
                    // Header CLA 0x80, INS 0x24, P1/P2 0, Lc 160; the last byte is Le 0
                    byte[] verifyCommand = new byte[166];
                    verifyCommand[0] = -128;
                    verifyCommand[1] = 36;
                    verifyCommand[2] = 0;
                    verifyCommand[3] = 0;
                    verifyCommand[4] = -96;
                    verifyCommand[165] = 0;
                    // 166 is 5 header bytes, 160 payload bytes and one trailing byte, so the
                    // payload fills offsets 5 to 164.
                    System.arraycopy(payload, 0, verifyCommand, 5, payload.length);
                    channel.sendApdu(verifyCommand, new PassCodeCallback(passCodeEntrySession3, 3));
                }
                break;
            default:
                PassCodeEntrySession passCodeEntrySession4 = this.session;
                passCodeEntrySession4.getClass();
                // At least the two status bytes are needed; otherwise the result is code 19, not
                // completed.
                if (response == null || response.length < 2) {
                    passCodeEntrySession4.failWithCode(channel, 19, false);
                    break;
                }
                String statusWordHex = PassCodeCrypto.toHexString(response);
                int sw1 = response[0] & 255;
                // Status word 90 00, the ISO 7816 success word, finishes with code 0 and completed
                // set.
                if (sw1 == 144 && (response[1] & 255) == 0) {
                    passCodeEntrySession4.failWithCode(channel, 0, true);
                    break;
                } else if (sw1 == 105 && (response[1] & 255) == 131) {
                    NfcPassCodeResponse passCodeResponse = new NfcPassCodeResponse();
                    passCodeResponse.updateRemainingRetry(-1);
                    passCodeResponse.updateResponseCode(12, false);
                    passCodeEntrySession4.completeResponse(channel, passCodeResponse);
                    break;
                } else if (statusWordHex.startsWith("63f") || statusWordHex.startsWith("63F")) {
                    // The low nibble of the second status byte holds the remaining retries
                    int remainingRetry = response[1] & 15;
                    // If the hex text starts with 63f, a reply 63 F2 gives 0xF2 & 15 = 2 retries
                    // with code 12. This test must come before the general 63 check below, which
                    // would otherwise catch these replies.
                    NfcPassCodeResponse passCodeResponse = new NfcPassCodeResponse();
                    passCodeResponse.updateRemainingRetry(remainingRetry);
                    passCodeResponse.updateResponseCode(12, false);
                    passCodeEntrySession4.completeResponse(channel, passCodeResponse);
                    break;
                } else {
                    int sw1Check = response[0] & 255;
                    // Any other 63 xx reply reports the whole second byte as the retry count with
                    // code 14, so 63 02 gives 2.
                    if (sw1Check == 99) {
                        int remainingRetry2 = response[1] & 255;
                        NfcPassCodeResponse passCodeResponse = new NfcPassCodeResponse();
                        passCodeResponse.updateRemainingRetry(remainingRetry2);
                        passCodeResponse.updateResponseCode(14, false);
                        passCodeEntrySession4.completeResponse(channel, passCodeResponse);
                        break;
                    } else if (sw1Check == 106 && (response[1] & 255) == 129) {
                        NfcPassCodeResponse passCodeResponse = new NfcPassCodeResponse();
                        passCodeResponse.updateRemainingRetry(0);
                        passCodeResponse.updateResponseCode(13, false);
                        passCodeEntrySession4.completeResponse(channel, passCodeResponse);
                        break;
                    } else {
                        passCodeEntrySession4.failWithCode(channel, 19, false);
                        break;
                    }
                }
        }
    }
}

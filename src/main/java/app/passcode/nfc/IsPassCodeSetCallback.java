/*
 * Drives the passcode-status check as a chain of response handlers: each instance holds the shared
 * session and a step number, and each reply it handles creates the next instance with the
 * following step. Step 0 checks the applet-select reply, step 1 reads a status byte and either
 * finishes or sends one of two setup queries, and step 2 and above pass the reply to the session's
 * handleResponse. The session's state field, set at step 1, is the code that the later step
 * reports.
 */
package app.passcode.nfc;

import apdu.ApduCallback;
import apdu.ApduTransferChannel;

import app.dive.DiveMetricSource;

public final class IsPassCodeSetCallback implements ApduCallback {
    public final IsPassCodeSetSession session;
    public final int step;

    public IsPassCodeSetCallback(IsPassCodeSetSession isPassCodeSetSession, int step) {
        this.step = step;
        this.session = isPassCodeSetSession;
    }

    @Override
    public final void onResponse(ApduTransferChannel channel, byte[] response) {
        switch (this.step) {
            case 0:
                IsPassCodeSetSession isPassCodeSetSession = this.session;
                org.slf4j.Logger logger2 = IsPassCodeSetSession.LOG;
                // A null or unsuccessful select reply ends the flow with code 3, not completed,
                // and no retry count (-1).
                if (response == null || !PassCodeCrypto.isSuccessResponse(response)) {
                    logger2.error("Failed to start CRS Applet");
                    isPassCodeSetSession.finishWithStatus(channel, 3, false, -1);
                } else {
                    logger2.trace("Sending IS_PASSCODE_SET_COMMAND");
                    channel.sendApdu(IsPassCodeSetSession.IS_PASSCODE_SET_COMMAND, new IsPassCodeSetCallback(isPassCodeSetSession, 1));
                }
                break;
            case 1:
                IsPassCodeSetSession isPassCodeSetSession2 = this.session;
                org.slf4j.Logger logger22 = IsPassCodeSetSession.LOG;
                DiveMetricSource.logHexDump(logger22, response);
                // A reply shorter than five bytes is rejected with code 18 before any byte is
                // read, so response[2] below is always in bounds; a reply that fails the status
                // check gets code 25.
                if (response == null || response.length < 5) {
                    isPassCodeSetSession2.finishWithStatus(channel, 18, false, -1);
                } else if (!PassCodeCrypto.isSuccessStatus(response)) {
                    isPassCodeSetSession2.finishWithStatus(channel, 25, false, -1);
                } else {
                    // The third byte chooses the outcome: 1 and 6 finish at once as completed with
                    // codes 22 and 13, 4 and 5 go on to a setup query, and any other value
                    // finishes with code 11.
                    switch (response[2]) {
                        case 1:
                            isPassCodeSetSession2.finishWithStatus(channel, 22, true, -1);
                            break;
                        case 4:
                            // state must be stored before sending, because handleResponse reports
                            // it as the final code when the step 2 reply arrives; byte 4 leads to
                            // code 11 and byte 5 to code 12.
                            isPassCodeSetSession2.state = 11;
                            channel.sendApdu(IsPassCodeSetSession.SETUP_FIRST_COMMAND, new IsPassCodeSetCallback(isPassCodeSetSession2, 2));
                            break;
                        case 5:
                            isPassCodeSetSession2.state = 12;
                            channel.sendApdu(IsPassCodeSetSession.SETUP_SECOND_COMMAND, new IsPassCodeSetCallback(isPassCodeSetSession2, 2));
                            break;
                        case 6:
                            isPassCodeSetSession2.finishWithStatus(channel, 13, true, -1);
                            break;
                        default:
                            isPassCodeSetSession2.state = 11;
                            isPassCodeSetSession2.finishWithStatus(channel, 11, true, -1);
                            break;
                    }
                }
                break;
            // Step 2 and any higher step are both handled by handleResponse.
            case 2:
                IsPassCodeSetSession.handleResponse(this.session, channel, response);
                break;
            default:
                IsPassCodeSetSession.handleResponse(this.session, channel, response);
                break;
        }
    }
}

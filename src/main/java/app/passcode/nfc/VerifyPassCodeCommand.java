/*
 * Holds the passcode for one verification run. handleCommand selects the applet and hands the
 * reply to a step-0 VerifyPassCodeStep, which fetches a challenge, sends the passcode digest and
 * reports the result. sendStatusCode covers outcomes that need only a code and success flag, while
 * finishVerify takes a prepared response so a retry count can be carried.
 */
package app.passcode.nfc;

import com.garmin.device.nfc.NfcPassCodeResponse;

import app.passcode2.PasscodeResponseHandler;

import app.dive.DiveMetricSource;

import apdu.ApduTransferChannel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles verifying a pass code.
 */
public final class VerifyPassCodeCommand extends DiveMetricSource
{
    public static final Logger LOG = LoggerFactory.getLogger("PAY#NFC#VerifyPassCode");
    public final String         passCode;

    public VerifyPassCodeCommand(final String passCode, final PasscodeResponseHandler callback)
    {
        super(callback);
        this.passCode = passCode;
    }

    @Override
    public final void handleCommand(ApduTransferChannel channel)
    {
        LOG.trace("Selecting CRS Applet");
        channel.sendApdu(PassCodeCrypto.SELECT_CRS_APPLET_COMMAND, new VerifyPassCodeStep(this, 0));
    }

    public final void finishVerify(final ApduTransferChannel channel, NfcPassCodeResponse nfcPasscodeResponse)
    {
        // Both reporting paths end here, so every run logs its final code before completeResponse.
        LOG.trace("Verifying pass code set complete: " + nfcPasscodeResponse.responseCode + " (" + nfcPasscodeResponse.isSuccess + ")");
        completeResponse(channel, nfcPasscodeResponse);
    }

    public final void sendStatusCode(final ApduTransferChannel channel, int resCode, boolean isSuccess)
    {
        NfcPassCodeResponse nfcSuccess = new NfcPassCodeResponse();
        nfcSuccess.updateResponseCode(resCode, isSuccess);
        finishVerify(channel, nfcSuccess);
    }
}

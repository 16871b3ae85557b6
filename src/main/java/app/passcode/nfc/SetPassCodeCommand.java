/*
 * Holds the passcode, key reference, key version and chip type for one set-passcode run over an
 * APDU channel. handleCommand sends the applet select with a step-0 SetPassCodeStep callback, and
 * the steps then chain the certificate and auth commands. finishSetPassCode wraps the outcome in
 * an NfcPassCodeResponse and hands it to completeResponse from the base class.
 */
package app.passcode.nfc;

import com.garmin.device.nfc.NfcPassCodeResponse;

import app.passcode2.PasscodeResultCallback;

import app.dive.DiveMetricSource;

import apdu.ApduTransferChannel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles setting the passCode in the watch.
 */
public final class SetPassCodeCommand extends DiveMetricSource
{
    public static final Logger  LOG = LoggerFactory.getLogger("PAY#NFC#SetPassCode");
    public final String          passCode;
    public final int             keyReference;
    public final int             keyVersion;
    public final NfcChipType     chipType;

    public SetPassCodeCommand(final String passCode, final int keyReference, final PasscodeResultCallback callback, final int keyVersion, final NfcChipType chipType)
    {
        super(callback);
        this.passCode = passCode;
        this.keyReference = keyReference;
        this.keyVersion = keyVersion;
        this.chipType = chipType;
    }

    @Override
    public final void handleCommand(ApduTransferChannel channel)
    {
        LOG.trace("Selecting CRS applet");
        channel.sendApdu(PassCodeCrypto.SELECT_CRS_APPLET_COMMAND, new SetPassCodeStep(this, 0));
    }

    /**
     * SetPassCodeStep calls this on every exit path, passing 0 and true on success, or an error
     * code and false.
     */
    public final void finishSetPassCode(final ApduTransferChannel channel, int responseCode, boolean success)
    {
        LOG.trace("Setting pass code complete: " + responseCode + " (" + success + ")");
        NfcPassCodeResponse response = new NfcPassCodeResponse();
        response.updateResponseCode(responseCode, success);
        completeResponse(channel, response);
    }
}

/*
 * CommandHandler for the NFC service that can carry the device's capabilities response; loading
 * the class gets the rolling file logger named PAY#NFC#NfcService.
 */
package nfc2;

import com.garmin.device.nfc.NfcCapabilitiesResponse;

import app.ui.helper.DiveUtils;

import nfc.CommandHandler;
import nfc.NfcServiceDispatcher;

public final class NfcCapabilityService extends CommandHandler {
    public NfcCapabilitiesResponse capabilities;

    static {
        DiveUtils.getRollingFileLogger("PAY#NFC#NfcService");
    }

    public NfcCapabilityService(NfcServiceDispatcher dispatcher, byte commandId) {
        super(dispatcher, commandId);
    }
}

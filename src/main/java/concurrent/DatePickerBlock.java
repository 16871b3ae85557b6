package concurrent;

import com.garmin.device.nfc.DeviceWalletState;
import com.google.common.base.Function;

import nfc.NfcTransportMessage;

/**
 * Guava function that turns a device response into its result; kind selects the response. Kind 22
 * reads the wallet state reply (an NfcTransportMessage) into the cards it lists.
 */
public final class DatePickerBlock implements Function<Object, Object> {
    public final int kind;

    public DatePickerBlock(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 22:
                return DeviceWalletState.readDeviceWalletStateResponse(((NfcTransportMessage) input).getPayload());
            default:
                throw new IllegalArgumentException("DatePickerBlock kind " + this.kind + " is not known");
        }
    }
}

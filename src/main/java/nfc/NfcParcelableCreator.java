/*
 * Serves as the Parcelable.Creator for seven types, chosen by the kind fixed at construction.
 * createFromParcel and newArray switch on the same kinds, so one instance builds objects and
 * arrays of the same type. Kinds 0 to 5 map to capability status, wallet state, capabilities
 * response, owner data, passcode input and passcode response, and any other kind builds NfcTlv.
 */
package nfc;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.device.nfc.CapStatus;
import com.garmin.device.nfc.DeviceWalletState;
import com.garmin.device.nfc.NfcCapabilitiesResponse;
import com.garmin.device.nfc.NfcOwnerData;
import com.garmin.device.nfc.NfcPassCodeInput;
import com.garmin.device.nfc.NfcPassCodeResponse;
import com.garmin.device.nfc.NfcTlv;

public final class NfcParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public NfcParcelableCreator(int type) {
        this.kind = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // For example, kind 3 reads an NfcOwnerData from the parcel, while kind 6 or -1 falls to
        // NfcTlv.
        switch (kind) {
            case 0:
                return new CapStatus(parcel);
            case 1:
                return new DeviceWalletState(parcel);
            case 2:
                return new NfcCapabilitiesResponse(parcel);
            case 3:
                return new NfcOwnerData(parcel);
            case 4:
                return new NfcPassCodeInput(parcel);
            case 5:
                return new NfcPassCodeResponse(parcel);
            default:
                return new NfcTlv(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Mirrors the mapping above, e.g. kind 3 gives an NfcOwnerData array of the requested
        // size.
        switch (kind) {
            case 0:
                return new CapStatus[size];
            case 1:
                return new DeviceWalletState[size];
            case 2:
                return new NfcCapabilitiesResponse[size];
            case 3:
                return new NfcOwnerData[size];
            case 4:
                return new NfcPassCodeInput[size];
            case 5:
                return new NfcPassCodeResponse[size];
            default:
                return new NfcTlv[size];
        }
    }
}

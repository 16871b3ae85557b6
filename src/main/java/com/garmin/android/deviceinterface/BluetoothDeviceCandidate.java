package com.garmin.android.deviceinterface;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.deviceinterface.connection.ble.ServiceType;

import java.util.Arrays;

import app.geo.ParcelCreator;

/**
 * Bluetooth device that can be connected to, optionally with its pairing keys and discovered service types.
 */
public class BluetoothDeviceCandidate implements Parcelable, Cloneable {

    private final String macAddress;

    private final byte[] longTermKey;

    private final byte[] encryptedDiversifier;

    private final byte[] randomNumber;

    private final boolean isPaired;

    /**
     * Null means service discovery was not performed. An empty array means discovery ran and found
     * nothing, which toString prints as "none".
     */
    @Nullable
    private final ServiceType[] serviceTypes;

    /**
     * New unknown BluetoothDeviceCandidate which may be paired and could provide service type discovery.
     *
     * @param macAddress BT address of the device
     * @param isPaired   the candidate is or can be paired with Android
     */
    public BluetoothDeviceCandidate(@NonNull String macAddress, boolean isPaired) {

        // The key arrays stay null, so isGarminAuthenticated() returns false for this candidate.
        this(macAddress, null, null, null, isPaired, null);
    }

    /**
     * New unknown BluetoothDeviceCandidate which may be paired and could provide service type discovery.
     *
     * @param macAddress BT address of the device
     */
    public BluetoothDeviceCandidate(@NonNull String macAddress) {

        // Treats the candidate as paired by default.
        this(macAddress, null, null, null, true, null);
    }

    /**
     * Creates a copy of this candidate.
     */
    @Override
    public BluetoothDeviceCandidate clone() {

        // The getters return the stored arrays. The key arrays are therefore shared with the copy,
        // while the service type array is copied again by the constructor.
        return new BluetoothDeviceCandidate(getMacAddress(),
                                            getLongTermKey(),
                                                getEncryptedDiversifier(),
                                                getRandomNumber(),
                                                isPaired(),
                                                getClientServiceTypes());
    }

    /**
     * New discovered BluetoothDeviceCandidate optionally with discovered service types.
     *
     * @param macAddress BT address of the device
     * @param isPaired   the candidate is or can be paired with Android
     * @param types      discovered service types. Can be {@code null} in case the discovery wasn't performed.
     */
    public BluetoothDeviceCandidate(@NonNull String macAddress, boolean isPaired, @Nullable ServiceType[] types) {

        this(macAddress, null, null, null, isPaired, types);
    }

    public BluetoothDeviceCandidate(@NonNull String macAddress, @Nullable byte[] longTermKey,
                                    @Nullable byte[] encryptedDiversifier, @Nullable byte[] randomNumber, boolean isPaired) {

        this(macAddress, longTermKey, encryptedDiversifier, randomNumber, isPaired, null);
    }

    /**
     * Every other constructor delegates here. The three key arrays are stored as given, without
     * copying.
     */
    @Deprecated
    public BluetoothDeviceCandidate(@NonNull String macAddress, @Nullable byte[] longTermKey,
                                    @Nullable byte[] encryptedDiversifier, @Nullable byte[] randomNumber, boolean isPaired,
                                    @Nullable ServiceType[] types) {

        this.macAddress = macAddress;
        this.longTermKey = longTermKey;
        this.encryptedDiversifier = encryptedDiversifier;
        this.randomNumber = randomNumber;
        this.isPaired = isPaired;

        if (types != null) {
            // Copies the array so later changes to the caller's array don't alter this candidate.
            // The enum elements themselves are shared.
            this.serviceTypes = Arrays.copyOf(types, types.length);
        } else {
            this.serviceTypes = null;
        }
    }

    /**
     * A null array writes nothing, so the heading only appears when discovery ran. Names are
     * joined by commas without spaces, and an empty array prints "none".
     */
    private void appendArray(StringBuilder sb, Enum[] array, String heading) {

        if (array != null) {
            sb.append("\n   ");
            sb.append(heading);
            sb.append(": ");

            for (int i = 0; i < array.length; ++i) {
                sb.append(array[i].name());

                if (i + 1 != array.length)
                    sb.append(",");
            }

            if (array.length == 0) {
                sb.append("none");
            }
        }
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Deprecated
    @Nullable
    public ServiceType[] getClientServiceTypes() {

        return serviceTypes;
    }

    @Nullable
    public byte[] getEncryptedDiversifier() {

        return encryptedDiversifier;
    }

    @Nullable
    public byte[] getLongTermKey() {

        return longTermKey;
    }

    @NonNull
    public String getMacAddress() {

        return macAddress;
    }

    @Nullable
    public byte[] getRandomNumber() {

        return randomNumber;
    }

    /**
     * Returns true if any of the long term key, encrypted diversifier or random number is present.
     *
     * @return True if at least one authentication parameter is set, False otherwise.
     */
    public boolean isGarminAuthenticated() {

        // These checks test only for null, so an empty array still counts as present here, unlike
        // in toString().
        final boolean isLtkPresent = getLongTermKey() != null;
        final boolean isEdivPresent = getEncryptedDiversifier() != null;
        final boolean isRandPresent = getRandomNumber() != null;

        return isLtkPresent || isEdivPresent || isRandPresent;
    }

    /**
     * @deprecated replaced by {@link #isGarminAuthenticated()}.
     */
    @Deprecated
    public boolean isGcmAuthenticated() {

        return isGarminAuthenticated();
    }

    public boolean isPaired() {

        return isPaired;
    }

    @Override
    public String toString() {

        final StringBuilder sb = new StringBuilder(macAddress);

        sb.append("\n   ltk ");

        // An empty array prints [No] here even though isGarminAuthenticated() treats it as
        // present.
        if (longTermKey != null && longTermKey.length > 0) {
            sb.append("[Yes]");
        }
        else {
            sb.append("[No]");
        }

        sb.append(", ediv");

        if (encryptedDiversifier != null && encryptedDiversifier.length > 0) {
            sb.append("[Yes]");
        }
        else {
            sb.append("[No]");
        }

        sb.append(", rand");

        if (randomNumber != null && randomNumber.length > 0) {
            sb.append("[Yes]");
        }
        else {
            sb.append("[No]");
        }

        sb.append("\n   isPaired: ");
        sb.append(isPaired);
        appendArray(sb, serviceTypes, "serviceTypes");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel to, int flags) {

        to.writeString(getMacAddress());

        // A 0/1 flag comes before each optional array so null can be told apart from present. A
        // reader must consume the fields in this exact order: address, three flagged arrays,
        // paired flag, service types.
        to.writeInt(getLongTermKey() == null ? 0 : 1);

        if (getLongTermKey() != null) {
            to.writeByteArray(getLongTermKey());
        }

        to.writeInt(getEncryptedDiversifier() == null ? 0 : 1);

        if (getEncryptedDiversifier() != null) {
            to.writeByteArray(getEncryptedDiversifier());
        }

        to.writeInt(getRandomNumber() == null ? 0 : 1);

        if (getRandomNumber() != null) {
            to.writeByteArray(getRandomNumber());
        }

        to.writeInt(isPaired() ? 1 : 0);
        // A null array is accepted here, so a candidate without discovery still round-trips.
        to.writeParcelableArray(this.serviceTypes, flags);
    }

    public static final Parcelable.Creator<BluetoothDeviceCandidate> CREATOR = (Parcelable.Creator) new ParcelCreator(15);
}

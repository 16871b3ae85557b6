/*
 * Holds the state of one device pairing attempt. It keeps the handshake options fixed at
 * construction, the scanned BLE device, the registered device record, the hydrated device info,
 * the GBLE key bytes, the device XML, and a set of progress flags that callers set and read as
 * pairing moves on. Every constructor that is not the Parcel one ends in the (DeviceInfo,
 * HandshakeOptions) constructor. Those that take no options ask PairingInitializer's data callback
 * for them by product number. Derived getters such as unit id, product number and display name
 * take the first usable value from the device sources in a fixed order. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order.
 */
package com.garmin.device.pairing;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.pairing.devices.BleScannedDevice;
import com.garmin.device.pairing.devices.DeviceInfoDTO;
import com.garmin.device.pairing.initializer.PairingInitializer;
import com.garmin.device.pairing.initializer.PairingServerDelegate;
import com.garmin.device.pairing.setup.HandshakeOptions;

import java.util.Objects;
import java.util.UUID;

import app.device4.DeviceInfo;

import app.geo.ParcelCreator;


import annotations.PairModeAnnotation;

public class PairingState implements PairingServerDelegate.DeviceData, Parcelable {

    public static final Parcelable.Creator<PairingState> CREATOR = (Parcelable.Creator) new ParcelCreator(21);

    private @NonNull final HandshakeOptions mOptions;
    private @Nullable BleScannedDevice mBLEDevice;
    private @Nullable DeviceInfo mDeviceDto;
    private @Nullable DeviceInfoDTO mDeviceInfo;
    private boolean mRequiresReset;
    private Boolean mShouldRegisterAsActiveActivityTracker; // Tri-state
    private boolean mDidReset;
    private boolean mHasConfiguredPermissions;
    private boolean mIsNewRegistration;
    private boolean mSendPairingStart;
    private boolean mShouldFailOnDisconnect;
    private long mAntId;

    private byte[] mGBLEEdiv = null;
    private byte[] mGBLERand = null;
    private byte[] mGBLELongTermKey = null;

    private byte[] mGarminDeviceXMLBytes;
    private UUID mGarminDeviceXMLId;
    private String garminDeviceXMLID ;

    public PairingState(@NonNull BleScannedDevice scannedBLEDevice) {
        // No registered device is known here, so only the scanned device's product number selects
        // the options, and mBLEDevice stays null.
        this(scannedBLEDevice, PairingInitializer.getDataCallback().getHandshakeOptions(scannedBLEDevice.productNumber, true));
    }

    /**
     * Create a PairingState object from a registered device and BLE device.
     */
    public PairingState(@NonNull BleScannedDevice scannedBLEDevice, @Nullable DeviceInfo device) {
        // The options come from the scanned device's product number, not the registered device's
        // part number. The BLE device is attached after delegation because the target constructor
        // takes no scanned device.
        this(device, PairingInitializer.getDataCallback().getHandshakeOptions(scannedBLEDevice.productNumber, true));
        setBLEDevice(scannedBLEDevice);
    }

    /**
     * Uses the given options as an override; when null, the options for the scanned
     * product number are used.
     */
    public PairingState(@NonNull BleScannedDevice scannedBLEDevice, @Nullable HandshakeOptions handshakeOverride) {
        // The cast to DeviceInfo picks the (DeviceInfo, HandshakeOptions) constructor. Without it,
        // a bare null would also fit the other overloads.
        this((DeviceInfo)null, getOptionsFromProductNumber(scannedBLEDevice.productNumber, handshakeOverride));
        setBLEDevice(scannedBLEDevice);
    }

    public PairingState(@NonNull DeviceInfo device) {
        this(device, PairingInitializer.getDataCallback().getHandshakeOptions(device.getPartNumberPartial(), true));
    }

    public PairingState(@Nullable DeviceInfo device, @NonNull HandshakeOptions options) {
        mOptions = options;
        mDeviceDto = device;
        // Defaults to true so a new state sends pairing start unless setSendPairingStart(false) is
        // called. Every other constructor except the Parcel one passes through here.
        mSendPairingStart = true;
    }

    public PairingState(Parcel source) {
        // Fails with NullPointerException if the parcel holds no options, which keeps the @NonNull
        // contract of mOptions.
        mOptions = Objects.requireNonNull(source.readParcelable(HandshakeOptions.class.getClassLoader()));
        mBLEDevice = source.readParcelable(BleScannedDevice.class.getClassLoader());
        mDeviceInfo = source.readParcelable(DeviceInfoDTO.class.getClassLoader());
        mGBLEEdiv = source.createByteArray();
        mGBLERand = source.createByteArray();
        mGBLELongTermKey = source.createByteArray();

        mRequiresReset = (source.readByte() != 0);
        byte b = source.readByte();
        // Decodes the tri-state written by writeToParcel. 0 gives null, 1 gives true, and any
        // other value gives false, so the 2 written for false reads back as false.
        mShouldRegisterAsActiveActivityTracker = b != 0 ? (b == 1) : null;

        mGarminDeviceXMLBytes = source.createByteArray();
        mDidReset = (source.readByte() != 0);
        mHasConfiguredPermissions = (source.readByte() != 0);
        mIsNewRegistration = (source.readByte() != 0);
        mAntId = source.readLong();
        mSendPairingStart = (source.readByte() != 0);
        mShouldFailOnDisconnect = (source.readByte() != 0);
    }
    
    /**
     * A non-null override always wins. For example, passing null with product number "1234" asks
     * the data callback for the options of "1234".
     */
    private static @NonNull HandshakeOptions getOptionsFromProductNumber(@NonNull String scannedProdNbr, @Nullable HandshakeOptions providedOptions) {
        return providedOptions != null ? providedOptions : PairingInitializer.getDataCallback().getHandshakeOptions(scannedProdNbr, true);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean didReset() {
        return mDidReset;
    }

    public long getAntId() {
        return mAntId;
    }

    @Nullable
    public BleScannedDevice getBLEDevice() {
        return mBLEDevice;
    }

    @Nullable
    public DeviceInfo getDeviceDto() {
        return mDeviceDto;
    }

    @Override
    @Nullable
    public DeviceInfoDTO getDeviceInfo() {
        return mDeviceInfo;
    }

    /**
     * Returns the product number from the device info when it is set, else the partial part
     * number of the registered device. If neither is available, returns null.
     */
    @Override
    @Nullable
    public String getDeviceProductNbr() {
        // A product number of 0 or below counts as absent, and the registered device is used
        // instead. For example, 1234 returns "1234". If it is 0, a non-empty partial part number
        // is returned, and if that is empty too, the result is null.
        if (mDeviceInfo != null && mDeviceInfo.getProductNumber() > 0) {
            return String.valueOf(mDeviceInfo.getProductNumber());
        }
        else if (mDeviceDto != null) {
            String partialPN = mDeviceDto.getPartNumberPartial();
            if (!TextUtils.isEmpty(partialPN)) {
                return partialPN;
            }
        }
        return null;
    }

    @PairModeAnnotation
    public @NonNull
    GarminDeviceType getDeviceType() {
        // When no product number is known the lookup key is null. Any product number without a map
        // entry falls back to NONE rather than returning null.
        GarminDeviceType type = GarminDeviceType.lookupByProductNumber.get(getDeviceProductNbr());
        return type != null ? type : GarminDeviceType.NONE;
    }

    @Override
    public long getDeviceUnitID() {
        // Only positive ids count. For example, if the device info has unit id 0 and the
        // registered device has id 5, the result is 5. If all three sources give 0 or nothing, the
        // result is -1.
        if (mDeviceInfo != null && mDeviceInfo.getUnitId() > 0) { // Hydrated device info takes precedence
            return mDeviceInfo.getUnitId();
        }
        else if (mDeviceDto != null && mDeviceDto.getDeviceId() > 0) { // Then the registered device
            return mDeviceDto.getDeviceId();
        }
        else if (mBLEDevice != null && mBLEDevice.unitId > 0) { // Then the scanned BLE device
            return mBLEDevice.unitId;
        }
        else {
            return -1;
        }
    }

    public byte[] getGBLEEdiv() {
        return mGBLEEdiv;
    }

    public byte[] getGBLELongTermKey() {
        return mGBLELongTermKey;
    }

    public byte[] getGBLERand() {
        return mGBLERand;
    }

    @Override
    public byte[] getGarminDeviceXMLBytes() {
        return mGarminDeviceXMLBytes;
    }

    public String getGarminDeviceXMLID() {
        return garminDeviceXMLID;
    }

    @Nullable
    public UUID getGarminDeviceXMLId() {
        return mGarminDeviceXMLId;
    }

    @Override
    @Nullable
    public String getMacAddress() {
        return mBLEDevice != null ? mBLEDevice.macAddress : null;
    }

    @NonNull
    public HandshakeOptions getOptions() {
        return mOptions;
    }

    @NonNull
    public String getProductDisplayName() {
        String displayName;
        // The assignment inside the condition lets the registered device's name be tested and
        // returned without a second call. An empty name falls through to the scanned device's
        // friendly name.
        if (mDeviceDto != null && !TextUtils.isEmpty(displayName = mDeviceDto.getProductDisplayName())) {
            return displayName;
        }
        else if (mBLEDevice != null) {
            return mBLEDevice.friendlyName;
        }

        // Reached only when there is neither a named registered device nor a scanned device.
        return "";
    }

    public boolean hasConfiguredPermissions() {
        return mHasConfiguredPermissions;
    }

    public boolean isNewRegistration() {
        return mIsNewRegistration;
    }

    public boolean requiresReset() {
        return mRequiresReset;
    }

    public void setAntId(long antId) {
        mAntId = antId;
    }

    public void setBLEDevice(@Nullable BleScannedDevice bleDevice) {
        mBLEDevice = bleDevice;
    }

    public void setDeviceDto(@NonNull DeviceInfo deviceDto) {
        mDeviceDto = deviceDto;
    }

    public void setDeviceInfo(@Nullable DeviceInfoDTO deviceInfo) {
        // The fields are not checked against each other. Passing null only clears the hydrated
        // info and leaves the registered device unchanged.
        this.mDeviceInfo = deviceInfo;

        if (deviceInfo != null && mDeviceDto != null) {
            // Copies the hydrated unit id into the registered device so that its id agrees with
            // getDeviceUnitID, which prefers the hydrated value.
            mDeviceDto.setDeviceId(deviceInfo.getUnitId());
        }
    }

    public void setDidReset(boolean didReset) {
        mDidReset = didReset;
        // A reset clears the permissions flag, so permissions must be configured again after it.
        // Setting false leaves that flag as it was.
        if (mDidReset) {
            mHasConfiguredPermissions = false;
        }
    }

    public void setGBLEEdiv(byte[] gbleEdiv) {
        this.mGBLEEdiv = gbleEdiv;
    }

    public void setGBLELongTermKey(byte[] gbleLTK){
        this.mGBLELongTermKey = gbleLTK;
    }

    public void setGBLERand(byte[] gbleRand){
        this.mGBLERand = gbleRand;
    }

    public void setGarminDeviceXMLBytes(byte[] bytes) {
        this.mGarminDeviceXMLBytes = bytes;
    }

    public void setGarminDeviceXMLID(String garminDeviceXMLID) {
        this.garminDeviceXMLID = garminDeviceXMLID;
    }

    public void setGarminDeviceXMLId(@Nullable UUID id) {
        this.mGarminDeviceXMLId = id;
    }

    public void setHasConfiguredPermissions(boolean hasConfiguredPermissions) {
        this.mHasConfiguredPermissions = hasConfiguredPermissions;
    }

    public void setIsNewRegistration(boolean isNewRegistration) {
        this.mIsNewRegistration = isNewRegistration;
    }

    public void setRequiresReset(boolean requiresReset) {
        mRequiresReset = requiresReset;
    }

    public void setSendPairingStart(boolean sendPairingStart) {
        this.mSendPairingStart = sendPairingStart;
    }

    public void setShouldFailOnDisconnect(boolean shouldFail) {
        this.mShouldFailOnDisconnect = shouldFail;
    }

    /**
     * A boolean argument can only store true or false. The null state comes only from construction
     * or from a parcel that held 0.
     */
    public void setShouldRegisterAsActiveActivityTracker(boolean shouldRegister) {
        this.mShouldRegisterAsActiveActivityTracker = shouldRegister;
    }

    public boolean shouldFailOnDisconnect() {
        return mShouldFailOnDisconnect;
    }

    public Boolean shouldRegisterAsActiveActivityTracker() {
        return mShouldRegisterAsActiveActivityTracker;
    }

    public boolean shouldSendPairingStart() {
        return mSendPairingStart;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write below must match the read order in the Parcel constructor. Inserting or
        // reordering a field on one side only shifts every later field on read.
        dest.writeParcelable(mOptions, flags);
        dest.writeParcelable(mBLEDevice, flags);
        dest.writeParcelable(mDeviceInfo, flags);
        dest.writeByteArray(this.mGBLEEdiv);
        dest.writeByteArray(this.mGBLERand);
        dest.writeByteArray(this.mGBLELongTermKey);

        dest.writeByte((byte)(mRequiresReset ? 1 : 0));
        // Null is written as 0, true as 1 and false as 2. Writing 0 for false would read back as
        // null.
        dest.writeByte((byte)(mShouldRegisterAsActiveActivityTracker == null ? 0 : (mShouldRegisterAsActiveActivityTracker ? 1 : 2)));
        dest.writeByteArray(mGarminDeviceXMLBytes);
        dest.writeByte((byte)(mDidReset ? 1 : 0));
        dest.writeByte((byte)(mHasConfiguredPermissions ? 1 : 0));
        dest.writeByte((byte)(mIsNewRegistration ? 1 : 0));
        // The long sits between byte-sized flags, so the reader must call readLong at exactly this
        // position.
        dest.writeLong(mAntId);
        dest.writeByte((byte)(mSendPairingStart ? 1 : 0));
        dest.writeByte((byte)(mShouldFailOnDisconnect ? 1 : 0));
    }

}

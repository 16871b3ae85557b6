/*
 * Decodes one received message payload into read-only device details, all in a single pass in the
 * constructor. It reads fixed little-endian numbers first, then three length-prefixed UTF-8
 * strings, then optional dual-pairing MAC addresses and a limitation byte. The static helpers
 * readString, readMacAddress, reverseArray and byteArraytoHexString do the variable-length parsing
 * and formatting, and they accept any InputStream. The getters expose the parsed fields, and
 * isDualPairing is derived from whether a BLE MAC address was read.
 */
package com.garmin.android.gfdi.framework;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Parses the payload of the device information message.
 */
public class DeviceInformationMessage extends MessageBase {
    
    public static final int MESSAGE_ID = 5024;
    
    /**
     * Byte count of each MAC address in the payload; readMacAddress reads exactly this many bytes.
     */
    public static final int MAC_ADDRESS_LENGTH = 6;
    
    public final int mProtocolVersion;
    public final int mProductNumber;
    /**
     * Held as a long because the four-byte id is unsigned and can exceed Integer.MAX_VALUE.
     */
    public final long mUnitId;
    public final int mSoftwareVersion;
    public final int mMaxPacketSize;
    public final String mBluetoothFriendlyName;
    public final String mDeviceName;
    public final String mDeviceModel;
    
    /**
     * Null unless the payload carries the dual-pairing flag with value 1.
     */
    public final String mBleMacAddress;
    public final String mBtcMacAddress;
    /**
     * Zero when the trailing byte is absent, otherwise 0 to 255 as read.
     */
    public final int mLimitation;
    
    public DeviceInformationMessage(MessageBase base) throws IOException {
        super(base);
        
        // Each read consumes the payload in wire order, so the assignments below must keep this
        // sequence.
        try (ByteArrayInputStream stream = new ByteArrayInputStream(base.getPayload())) {
            // little-endian values
            mProtocolVersion = stream.read() & 0xff | (stream.read() & 0xff) << 8;
            mProductNumber = stream.read() & 0xff | (stream.read() & 0xff) << 8;
            // Four bytes, least significant first; the top byte is masked as a long so that bytes
            // 01 00 00 80 give 2147483649 rather than a negative int.
            mUnitId = stream.read() & 0xff | (stream.read() & 0xff) << 8 | (stream.read() & 0xff) << 16
                    | (stream.read() & 0xffL) << 24;
            mSoftwareVersion = stream.read() & 0xff | (stream.read() & 0xff) << 8;
            mMaxPacketSize = stream.read() & 0xff | (stream.read() & 0xff) << 8;
            // Each string is one length byte followed by that many bytes, so a string holds at
            // most 255 bytes.
            mBluetoothFriendlyName = readString(stream);
            mDeviceName = readString(stream);
            mDeviceModel = readString(stream);
            
            // A payload that ends after the three strings is valid and leaves every optional field
            // at its default.
            if ( stream.available() == 0 ) {
                // none of the optional fields are present
                mBleMacAddress = null;
                mBtcMacAddress = null;
                mLimitation = 0;
                return;
            }
            
            // Only a flag value of 1 means two MAC addresses follow; any other value means none
            // do, and the limitation byte may still follow.
            if ( stream.read() == 1 ) {
                // dual-pairing specific fields
                mBleMacAddress = readMacAddress(stream);
                // The BLE address is read before the Btc address, matching wire order.
                mBtcMacAddress = readMacAddress(stream);
            } else {
                mBleMacAddress = null;
                mBtcMacAddress = null;
            }
            
            // "limitation" is optional
            if ( stream.available() > 0 ) {
                mLimitation = stream.read();
            } else {
                mLimitation = 0;
            }
        }
    }
    
    public String getBluetoothFriendlyName() {
        return mBluetoothFriendlyName;
    }
    
    public String getDeviceModelName() {
        return mDeviceModel;
    }
    
    public String getDeviceName() {
        return mDeviceName;
    }
    
    @Nullable
    public String getDualPairingBleMacAddress() {
        return mBleMacAddress;
    }
    
    @Nullable
    public String getDualPairingBtcMacAddress() {
        return mBtcMacAddress;
    }
    
    public int getLimitation() {
        return mLimitation;
    }
    
    public int getMaxPacketSize() {
        return mMaxPacketSize;
    }
    
    public int getProductNumber() {
        return mProductNumber;
    }
    
    public int getProtocolVersion() {
        return mProtocolVersion;
    }
    
    public int getSoftwareVersion() {
        return mSoftwareVersion;
    }
    
    public long getUnitId() {
        return mUnitId;
    }
    
    /**
     * True exactly when the flag byte was 1, since only that branch sets the BLE address.
     */
    public boolean isDualPairing() {
        return mBleMacAddress != null;
    }
    
    @Override
    public String toString() {
        // The string is formatted with the default locale, so digit shapes can vary by device; the
        // CRC prints as at least four hex digits.
        return String.format(Locale.getDefault(), "[device information] msg id: %1$d, length: %2$d, protocol version: %3$d"
                + ", product number: %4$d, unit id: %5$d, software version: %6$d, max packet size: %7$d"
                + ", bluetooth friendly name: %8$s, device name: %9$s, device model name: %10$s"
                + ", ble mac address: %11$s, btc mac address: %12$s, limitation: %13$d, crc: 0x%14$04x"
                , getMessageId(), getMessageLength(), getProtocolVersion()
                , getProductNumber(), getUnitId(), getSoftwareVersion()
                , getMaxPacketSize(), getBluetoothFriendlyName(), getDeviceName()
                , getDeviceModelName(), getDualPairingBleMacAddress(), getDualPairingBtcMacAddress()
                , getLimitation(), getCrc());
    }
    
    public static String byteArraytoHexString(byte[] bytes) {
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        // Six bytes give 17 characters: two hex digits per byte plus five colons. The bound check
        // below therefore skips the colon after the last byte.
        char[] hexChars = new char[bytes.length * 2 + 5];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 3] = hexArray[v >>> 4];
            hexChars[j * 3 + 1] = hexArray[v & 0x0F];
            if ( ( j * 3 + 2 ) < hexChars.length ) { hexChars[j * 3 + 2] = ':'; }
        }
        return new String(hexChars);
    }
    
    public static String readMacAddress(InputStream stream) throws IOException {
        byte[] buffer = new byte[MAC_ADDRESS_LENGTH];
        
        int totalBytesRead = 0;
        // InputStream.read may return fewer bytes than requested, so this loops until all six
        // arrive; an early end of stream raises IOException.
        while ( totalBytesRead < buffer.length ) {
            int bytesRead = stream.read(buffer, totalBytesRead, buffer.length - totalBytesRead);
            if ( bytesRead >= 0 ) {
                totalBytesRead += bytesRead;
            } else {
                throw new IOException("End of stream");
            }
        }
        
        // Reversed so the last received byte is printed first.
        reverseArray(buffer);
        return byteArraytoHexString(buffer);
    }
    
    public static String readString(InputStream stream) throws IOException {
        // The length prefix is one unsigned byte, 0 to 255; a zero length yields an empty string.
        int length = stream.read();
        if ( length < 0 ) {
            throw new IOException("End of stream");
        }
        
        byte[] buffer = new byte[length];
        
        int totalBytesRead = 0;
        while ( totalBytesRead < length ) {
            int bytesRead = stream.read(buffer, totalBytesRead, length - totalBytesRead);
            if ( bytesRead >= 0 ) {
                totalBytesRead += bytesRead;
            } else {
                throw new IOException("End of stream");
            }
        }
        
        return new String(buffer, Charset.forName("UTF-8"));
    }
    
    public static void reverseArray(byte[] bytes) {
        if ( bytes != null ) {
            // Swaps from both ends toward the middle in place; a null or one-element array is left
            // unchanged.
            for ( int i = 0, j = bytes.length - 1; i < j; i++, j-- ) {
                byte temp = bytes[i];
                bytes[i] = bytes[j];
                bytes[j] = temp;
            }
        }
    }
}

/*
 * Builds and parses the secure session request (id 0x13f7), a 22 byte frame whose payload runs
 * from offset 4 to 20. The payload holds one flags byte, seven reserved bytes, the vector and four
 * padding bytes, in that order. Only the flags byte has a setter. The vector can only be read, and
 * each read returns a copy.
 */
package com.garmin.android.gfdi.auth;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.util.Locale;

/**
 * Carries the security flags and the 4 byte device initialization vector.
 */
public class SecureSessionMessage extends MessageBase {

  public static final int SECURITY_FLAGES_LENGTH = 1;
  public static final int SECURITY_FLAGS_OFFSET = 4;
  public static final int RESERVED_LENGTH = 7;
  /**
   * The offsets chain: flags at 4, reserved bytes at 5 to 11, the vector at 12 (5 + 7) to 15,
   * padding at 16 (12 + 4) to 19, and PAYLOAD_END at 20.
   */
  public static final int RESERVED_OFFSET = SECURITY_FLAGS_OFFSET + SECURITY_FLAGES_LENGTH;
  public static final int DEVICE_INITIALIZATION_VECTOR_LENGTH = 4;
  public static final int DEVICE_INITIALIZATION_VECTOR_OFFSET = RESERVED_OFFSET + RESERVED_LENGTH;
  public static final int PADDING_LENGTH = 4;
  public static final int PADDING_OFFSET = DEVICE_INITIALIZATION_VECTOR_OFFSET + DEVICE_INITIALIZATION_VECTOR_LENGTH;
  public static final int PAYLOAD_END = PADDING_OFFSET + PADDING_LENGTH;

  /**
   * Two bytes beyond the PAYLOAD_END of 20.
   */
  public static final int FIXED_MESSAGE_LENGTH = 22;
  public static final int MESSAGE_ID = 0x13f7;

  public SecureSessionMessage(){
    super(FIXED_MESSAGE_LENGTH);
    setMessageId(MESSAGE_ID);
    setMessageLength(FIXED_MESSAGE_LENGTH);
  }

  public byte getSecurityFlag(){
    // Returns the raw signed byte, so a flag value with the top bit set reads as negative.
    return frame[SECURITY_FLAGS_OFFSET];
  }

  public void setSecurityFlag(byte flag){
    frame[SECURITY_FLAGS_OFFSET] = flag;
  }

  public byte[] getDeviceInitializationVector(){
    // Reads bytes 12 to 15 into a new array on each call.
    byte[] div = new byte[DEVICE_INITIALIZATION_VECTOR_LENGTH];
    System.arraycopy(frame, DEVICE_INITIALIZATION_VECTOR_OFFSET, div, 0, DEVICE_INITIALIZATION_VECTOR_LENGTH);
    return div;
  }

  @Override
  public String toString() {
    // The flags byte is left out of the log text; only the id, length, vector and CRC appear.
    return String.format(Locale.getDefault(), "[secure session message] msg id: %1$d, length: %2$d, " +
            "div: %3$s, crc: 0x%4$04x",getMessageId(), getMessageLength(),
            DumpByteUtil.arrayToHexString(getDeviceInitializationVector()), getCrc());
  }


  /**
   * Used for received requests; the getters read the offsets above.
   */
  public SecureSessionMessage(MessageBase message) {
    super(message);
  }

}

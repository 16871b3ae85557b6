/*
 * Builds and parses the out of band passkey message (id 0x13f8): a 22 byte frame carrying sixteen
 * bytes of passkey data from offset 4 up to offset 20. The setter accepts exactly sixteen bytes.
 * The getter returns a copy, which toString prints as hex.
 */
package com.garmin.android.gfdi.auth;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.util.Locale;

public class OutOfBandPasskeyMessage extends MessageBase {

  public static final int PASSKEY_DATA_LENGTH = 16;
  public static final int PASSKEY_DATA_OFFSET = 4;
  /**
   * PAYLOAD_END is 4 + 16 = 20, two bytes short of the fixed length of 22.
   */
  public static final int PAYLOAD_END = PASSKEY_DATA_OFFSET + PASSKEY_DATA_LENGTH;
  public static final int FIXED_MESSAGE_LENGTH = 22;
  public static final int MESSAGE_ID = 0x13f8;

  public OutOfBandPasskeyMessage(){
    super(FIXED_MESSAGE_LENGTH);
    setMessageId(MESSAGE_ID);
    setMessageLength(FIXED_MESSAGE_LENGTH);
  }

  public OutOfBandPasskeyMessage(@NonNull byte[] passkeyData){
    super(FIXED_MESSAGE_LENGTH);
    setMessageId(MESSAGE_ID);
    setOutOfBandPasskey(passkeyData);
    setMessageLength(FIXED_MESSAGE_LENGTH);
  }

  public byte[] getOutOfBandPasskey(){
    byte[] key = new byte[PASSKEY_DATA_LENGTH];
    System.arraycopy(frame, PASSKEY_DATA_OFFSET, key, 0, PASSKEY_DATA_LENGTH);
    return key;
  }

  public void setOutOfBandPasskey(byte[] OOBData){
    // Null is treated as length 0, so a null, short or long array all fail with the same
    // exception.
    int l = OOBData != null ? OOBData.length : 0;
    if (l != PASSKEY_DATA_LENGTH){
      throw new IllegalArgumentException("OOB passkey data must be " + PASSKEY_DATA_LENGTH + " bytes");
    }
    System.arraycopy(OOBData, 0, frame, PASSKEY_DATA_OFFSET, l);
  }

  @Override
  public String toString() {
    // Prints the passkey as hex through DumpByteUtil, together with the id, length and CRC.
    return String.format(Locale.getDefault(), "[out of band passkey data] msg id: %1$d, " +
                    "length: %2$d, oob passkey: %3$s, crc: 0x%4$04x",
                    getMessageId(), getMessageLength(),
                    DumpByteUtil.arrayToHexString(getOutOfBandPasskey()), getCrc());
  }

  /**
   * Parses a received message through the parent constructor; getOutOfBandPasskey then reads bytes
   * 4 to 19.
   */
  public OutOfBandPasskeyMessage(MessageBase message) {
    super(message);
  }
}

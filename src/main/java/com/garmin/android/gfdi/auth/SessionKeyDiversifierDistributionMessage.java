/*
 * Builds and parses the session key diversifier distribution message (id 0x13f4): a 14 byte frame
 * carrying an eight byte diversifier at offset 4. The setter accepts exactly eight bytes and
 * copies them into the frame. The getter returns a new copy, which toString prints as hex along
 * with the id, length and CRC.
 */
package com.garmin.android.gfdi.auth;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.util.Locale;

public class SessionKeyDiversifierDistributionMessage extends MessageBase {

  public static final int SLAVE_SESSION_KEY_DIVERSIFIER_LENGTH = 8;
  public static final int SLAVE_SESSION_KEY_DIVERSIFIER_OFFSET = 4;
  /**
   * PAYLOAD_END is 4 + 8 = 12, two bytes short of the fixed length of 14.
   */
  public static final int PAYLOAD_END = SLAVE_SESSION_KEY_DIVERSIFIER_OFFSET + SLAVE_SESSION_KEY_DIVERSIFIER_LENGTH;
  public static final int FIXED_MESSAGE_LENGTH = 14;
  public static final int MESSAGE_ID = 0x13f4;

  /**
   * Leaves the diversifier bytes for setSlaveSessionKeyDiversifier to write.
   */
  public SessionKeyDiversifierDistributionMessage(){
    super(FIXED_MESSAGE_LENGTH);
    setMessageId(MESSAGE_ID);
    setMessageLength(FIXED_MESSAGE_LENGTH);
  }

  public byte[] getSlaveSessionKeyDiversifier(){
    // Copies bytes 4 to 11 into a new array, so callers cannot change the frame through it.
    byte[] div = new byte[SLAVE_SESSION_KEY_DIVERSIFIER_LENGTH];
    System.arraycopy(frame, SLAVE_SESSION_KEY_DIVERSIFIER_OFFSET, div, 0, SLAVE_SESSION_KEY_DIVERSIFIER_LENGTH);
    return div;
  }

  public void setSlaveSessionKeyDiversifier(byte[] div){
    // Null counts as length 0, so it fails the check below with IllegalArgumentException, just as
    // a wrong-sized array does.
    int l = div != null ? div.length : 0;
    if (l != SLAVE_SESSION_KEY_DIVERSIFIER_LENGTH){
      throw new IllegalArgumentException("Slave Session Key Diversifier must be " + SLAVE_SESSION_KEY_DIVERSIFIER_LENGTH + " bytes");
    }
    System.arraycopy(div, 0, frame, SLAVE_SESSION_KEY_DIVERSIFIER_OFFSET, l);
  }

  @Override
  public String toString() {
    return String.format(Locale.getDefault(), "[session key diversifier distribution] msg id: %1$d, " +
                    "length: %2$d, slave session key diversifier: %3$s, crc: 0x%4$04x",
                    getMessageId(), getMessageLength(),
                    DumpByteUtil.arrayToHexString(getSlaveSessionKeyDiversifier()), getCrc());
  }

  /**
   * Wraps a received message through the parent constructor; the getter then reads bytes 4 to 11.
   */
  public SessionKeyDiversifierDistributionMessage(MessageBase message) {
    super(message);
  }

}

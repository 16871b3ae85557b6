/*
 * Builds the passkey redisplay request (id 0x13F6). It is a six byte frame with no payload:
 * PAYLOAD_END equals the payload start of 4, and toString logs only the id, length and CRC.
 */
package com.garmin.android.gfdi.auth;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

public class PasskeyRedisplayRequestMessage extends MessageBase {


  public static final int MESSAGE_ID = 0x13F6;
  public static final int PAYLOAD_END = 4;
  public static final int FIXED_MESSAGE_LENGTH = 6;

  public PasskeyRedisplayRequestMessage(){
    super(FIXED_MESSAGE_LENGTH);
    setMessageId(MESSAGE_ID);
    setMessageLength(FIXED_MESSAGE_LENGTH);
  }

  @Override
  public String toString() {
    return String.format(Locale.getDefault(), "[passkey redisplay request] msg id: %1$d, " +
                    "length: %2$d, crc: 0x%3$04x",
                    getMessageId(), getMessageLength(), getCrc());
  }

  /**
   * Wraps a received message through the parent constructor; there are no payload fields to read.
   */
  public PasskeyRedisplayRequestMessage(MessageBase message) {
    super(message);
  }
}

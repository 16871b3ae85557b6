/*
 * Models the reply to the passkey redisplay request, tied to
 * PasskeyRedisplayRequestMessage.MESSAGE_ID through the request message id. The status is one byte
 * at offset 7 of a ten byte frame. It is set from a ResponseType, whose value is narrowed to a
 * byte, or from a raw byte. toString decodes it through the enum's lookup table, printing null for
 * unknown codes.
 */
package com.garmin.android.gfdi.auth;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

public class PasskeyRedisplayRequestResponseMessage extends ResponseBase {

  public static final int RESPONSE_LENGTH = 1;
  public static final int RESPONSE_OFFSET = 7;
  /**
   * PAYLOAD_END is 7 + 1 = 8, and the ten byte MESSAGE_LENGTH leaves two bytes after it.
   */
  public static final int PAYLOAD_END = RESPONSE_OFFSET + RESPONSE_LENGTH;
  public static final int MESSAGE_LENGTH = 10;

  /**
   * Writes no status byte; use setResponse or the ResponseType constructor to supply one.
   */
  public PasskeyRedisplayRequestResponseMessage(){
    super(MESSAGE_LENGTH);
    setMessageLength(MESSAGE_LENGTH);
    setRequestMessageId(PasskeyRedisplayRequestMessage.MESSAGE_ID);
  }

  public byte getResponse(){
    return frame[RESPONSE_OFFSET];
  }

  public void setResponse(ResponseType rsp){
    // Null becomes IllegalArgumentException instead of a NullPointerException from getValue.
    if (rsp == null) {
      throw new IllegalArgumentException("ResponseType cannot be null");
    }

    setResponse(rsp.getValue());
  }

  public void setResponse(byte rspType){
    // Any byte is stored as given, so INVALID_STATE_FAILURE and unlisted codes alike land at
    // offset 7.
    frame[RESPONSE_OFFSET] = rspType;
  }

  @Override
  public String toString() {
    return String.format(Locale.getDefault(), "[passkey redisplay request response] msg id: %1$d, " +
                    "length: %2$d, request msg id: %3$d, msg status: %4$s, " +
                    "response: %5$d (%6$s), crc: 0x%7$04x",
                    getMessageId(), getMessageLength(), getRequestMessageId(),
                    messageStatusToString(getMessageStatus()), getResponse(), ResponseType.getResponseType(getResponse()), getCrc());
  }

  public enum ResponseType {
    SUCCESSFUL(0),
    INVALID_STATE_FAILURE(1);

    /**
     * Filled by the static block below; getResponseType returns null for any code other than 0 or
     * 1.
     */
    public static final SparseArray<ResponseType> responseDictionary = new SparseArray<ResponseType>(ResponseType.values().length);

    static {
      for (ResponseType responseType : ResponseType.values()) {
        responseDictionary.put(responseType.value, responseType);
      }
    }

    public final int value;

    ResponseType(int val){
      value = val;
    }

    static public ResponseType getResponseType(int n){
       return responseDictionary.get(n);
    }

    /**
     * Narrowed to a byte; 0 and 1 pass through unchanged.
     */
    public byte getValue() {
      return (byte) value;
    }
  }

  /**
   * The status is written before the length and request id, so a null rsp throws before either is
   * set.
   */
  public PasskeyRedisplayRequestResponseMessage(ResponseType rsp) {
    super(MESSAGE_LENGTH);
    setResponse(rsp);
    setMessageLength(MESSAGE_LENGTH);
    setRequestMessageId(PasskeyRedisplayRequestMessage.MESSAGE_ID);
  }

  /**
   * Wraps a received message through the parent constructor; getResponse reads offset 7.
   */
  public PasskeyRedisplayRequestResponseMessage(MessageBase message) {
    super(message);
  }
}

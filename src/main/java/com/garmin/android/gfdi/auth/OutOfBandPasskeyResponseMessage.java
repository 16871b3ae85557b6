/*
 * Models the reply to the out of band passkey message, with the request id tied to
 * OutOfBandPasskeyMessage.MESSAGE_ID. Unlike the other reply classes here, its no-argument
 * constructor writes SUCCESSFUL into the single status byte at offset 7. A default reply therefore
 * reports success until setResponse changes it. toString decodes the byte through ResponseType's
 * lookup table.
 */
package com.garmin.android.gfdi.auth;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

public class OutOfBandPasskeyResponseMessage extends ResponseBase {

  public static final int RESPONSE_LENGTH = 1;
  public static final int RESPONSE_OFFSET = 7;
  /**
   * PAYLOAD_END is 8, and the ten byte MESSAGE_LENGTH leaves two bytes after it.
   */
  public static final int PAYLOAD_END = RESPONSE_OFFSET + RESPONSE_LENGTH;
  public static final int MESSAGE_LENGTH = 10;

  public OutOfBandPasskeyResponseMessage(){
    super(MESSAGE_LENGTH);
    setMessageLength(MESSAGE_LENGTH);
    setRequestMessageId(OutOfBandPasskeyMessage.MESSAGE_ID);
    // Written last, so a default reply carries status 0.
    setResponse(ResponseType.SUCCESSFUL);
  }

  public byte getResponse(){
    return frame[RESPONSE_OFFSET];
  }

  public void setResponse(ResponseType rsp){
    // Rejects null before getValue could be called on it.
    if (rsp == null) {
      throw new IllegalArgumentException("ResponseType cannot be null");
    }

    setResponse(rsp.getValue());
  }

  public void setResponse(byte rspType){
    // Stores any byte as given, including codes outside 0 and 1.
    frame[RESPONSE_OFFSET] = rspType;
  }

  @Override
  public String toString() {
    // A status byte other than 0 or 1 prints as null in the decoded slot.
    return String.format(Locale.getDefault(), "[out of band passkey data response] msg id: %1$d, " +
                    "length: %2$d, request msg id: %3$d, msg status: %4$s, " +
                    "response: %5$d (%6$s), crc: 0x%7$04x",
                    getMessageId(), getMessageLength(), getRequestMessageId(),
                    messageStatusToString(getMessageStatus()), getResponse(), ResponseType.getResponseType(getResponse()), getCrc());
  }

  public enum ResponseType {
    SUCCESSFUL(0),
    AUTH_NOT_STARTED_FAILURE(1);

    /**
     * Maps 0 and 1 back to their constants; it is filled once, when the enum class loads.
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

    public byte getValue() {
      return (byte) value;
    }
  }


  /**
   * Wraps a received message through the parent constructor; the status is read from offset 7.
   */
  public OutOfBandPasskeyResponseMessage(MessageBase message) {
    super(message);
  }
}

/*
 * Models the reply to the LTK reconnect message and links to it by setting the request message id
 * to LtkReconnectMessage.MESSAGE_ID. The status is one byte at offset 7 of a ten byte frame. It
 * can be set from a ResponseType or from a raw byte, and toString decodes it through
 * ResponseType's lookup table.
 */
package com.garmin.android.gfdi.auth;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

public class LtkReconnectResponseMessage extends ResponseBase {

  public static final int RESPONSE_LENGTH = 1;
  public static final int RESPONSE_OFFSET = 7;
  public static final int PAYLOAD_END = RESPONSE_OFFSET + RESPONSE_LENGTH;
  public static final int MESSAGE_LENGTH = 10;

  /**
   * Writes no status byte; callers pick SUCCESSFUL or NO_MATCH_FOUND through setResponse.
   */
  public LtkReconnectResponseMessage(){
    super(MESSAGE_LENGTH);
    setMessageLength(MESSAGE_LENGTH);
    setRequestMessageId(LtkReconnectMessage.MESSAGE_ID);
  }

  public byte getResponse(){
    return frame[RESPONSE_OFFSET];
  }

  public void setResponse(ResponseType rsp){
    // The guard turns a null constant into IllegalArgumentException before getValue is reached.
    if (rsp == null) {
      throw new IllegalArgumentException("ResponseType cannot be null");
    }

    setResponse(rsp.getValue());
  }

  /**
   * The byte is stored as given, even if it matches no constant.
   */
  public void setResponse(byte rspType){
    frame[RESPONSE_OFFSET] = rspType;
  }

  @Override
  public String toString() {
    // A status byte other than 0 or 1 prints as null in the decoded slot.
    return String.format(Locale.getDefault(), "[ltk reconnect response] msg id: %1$d, " +
            "length: %2$d, request msg id: %3$d, msg status: %4$s, " +
            "response: %5$d (%6$s), crc: 0x%7$04x",
            getMessageId(), getMessageLength(), getRequestMessageId(),
            messageStatusToString(getMessageStatus()), getResponse(), ResponseType.getResponseType(getResponse()), getCrc());
  }

  public enum ResponseType {
    SUCCESSFUL(0),
    NO_MATCH_FOUND(1);

    /**
     * Filled by the static block below, so getResponseType returns null for any code other than 0
     * or 1.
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
     * Narrowed to a byte; the values 0 and 1 pass through the cast unchanged.
     */
    public byte getValue() {
      return (byte) value;
    }
  }


  /**
   * Wraps a received message through the parent constructor, so getResponse reads its offset 7.
   */
  public LtkReconnectResponseMessage(MessageBase message) {
    super(message);
  }
}

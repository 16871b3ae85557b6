/*
 * Models the reply to an LTK key distribution request: a ten byte frame whose request message id
 * is fixed to 5107 and whose single status byte sits at offset 7. Callers set that byte either
 * from a ResponseType constant, which is narrowed to a byte, or from a raw byte. getResponse reads
 * the byte back, and toString decodes it through ResponseType's lookup table for logging.
 */
package com.garmin.android.gfdi.auth;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

public class LtkKeyDistributionResponseMessage extends ResponseBase {

  public static final int RESPONSE_LENGTH = 1;
  public static final int RESPONSE_OFFSET = 7;
  /**
   * PAYLOAD_END is 7 + 1 = 8, and the MESSAGE_LENGTH of 10 leaves two bytes after it.
   */
  public static final int PAYLOAD_END = RESPONSE_OFFSET + RESPONSE_LENGTH;
  public static final int MESSAGE_LENGTH = 10;

  /**
   * Writes no status byte; the caller chooses one later with setResponse.
   */
  public LtkKeyDistributionResponseMessage(){
    super(MESSAGE_LENGTH);
    setMessageLength(MESSAGE_LENGTH);
    setRequestMessageId(5107);
  }

  public byte getResponse(){
    return frame[RESPONSE_OFFSET];
  }

  public void setResponse(ResponseType rsp){
    // Null becomes an IllegalArgumentException here instead of a NullPointerException from the
    // getValue call below.
    if (rsp == null) {
      throw new IllegalArgumentException("ResponseType cannot be null");
    }

    setResponse(rsp.getValue());
  }

  public void setResponse(byte rspType){
    // Any byte is stored as given, including codes that have no ResponseType constant.
    frame[RESPONSE_OFFSET] = rspType;
  }

  @Override
  public String toString() {
    // A status byte with no entry in the lookup table prints as null in the decoded slot instead
    // of failing.
    return String.format(Locale.getDefault(), "[ltk key distribution response] msg id: %1$d, " +
            "length: %2$d, request msg id: %3$d, msg status: %4$s, " +
            "response: %5$d (%6$s), crc: 0x%7$04x",
            getMessageId(), getMessageLength(), getRequestMessageId(),
            messageStatusToString(getMessageStatus()), getResponse(), ResponseType.getResponseType(getResponse()), getCrc());
  }

  public enum ResponseType {
    SUCCESSFUL(0),
    AUTH_NOT_STARTED_FAILURE(1),
    ENCRYPTION_ALGORITHM_NOT_SUPPORTED(2);

    /**
     * Sized to the number of constants and filled in the static block below, so each code maps
     * back to its constant.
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

    /**
     * SparseArray.get returns null for a code with no constant, such as 3.
     */
    static public ResponseType getResponseType(int n){
       return responseDictionary.get(n);
    }

    public byte getValue() {
      return (byte) value;
    }
  }


  /**
   * Builds from an already received message through the parent constructor; getResponse then reads
   * offset 7.
   */
  public LtkKeyDistributionResponseMessage(MessageBase message) {
    super(message);
  }

  /**
   * The status is written before the length and request id, so a null rsp throws before either of
   * them is set.
   */
  public LtkKeyDistributionResponseMessage(ResponseType rsp) {
    super(MESSAGE_LENGTH);
    setResponse(rsp);
    setMessageLength(MESSAGE_LENGTH);
    setRequestMessageId(5107);
  }
}

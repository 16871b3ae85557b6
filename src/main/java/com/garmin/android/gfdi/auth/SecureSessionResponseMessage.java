/*
 * Builds the reply to the secure session request. It is a 25 byte frame whose 16 bytes from offset
 * 7 hold a flags byte, seven reserved bytes, a four byte random vector and four padding bytes.
 * Each constructor fills the vector from a shared SecureRandom and keeps its value in gcmIv. The
 * keyed constructor then encrypts those 16 bytes in place with EncryptionUtil. Because gcmIv is
 * taken from the random bytes before encryption, getGCMIv still returns the plain value
 * afterwards.
 */
package com.garmin.android.gfdi.auth;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.EncryptionUtil;
import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.security.SecureRandom;

public class SecureSessionResponseMessage extends ResponseBase {


    public static final int RESPONSE_SECURITY_FLAGS_LENGTH = 1;
    public static final int RESPONSE_SECURITY_FLAGS_OFFSET = 7;
    public static final int RESPONSE_RESERVED_FLAGS_LENGTH = 7;
    public static final int RESPONSE_RESERVED_FLAGS_OFFSET = 8;
    public static final int RESPONSE_INITIALIZATION_VECTOR_LENGTH = 4;
    public static final int RESPONSE_INITIALIZATION_VECTOR_OFFSET = 15;
    public static final int RESPONSE_PADDING_LENGTH = 4;
    /**
     * Padding starts at 15 + 4 = 19 and PAYLOAD_END is 19 + 4 = 23. With RESPONSE_OFFSET 7 and
     * RESPONSE_LENGTH 16, the encrypted block spans bytes 7 to 22, exactly the flags through the
     * padding.
     */
    public static final int RESPONSE_PADDING_OFFSET = RESPONSE_INITIALIZATION_VECTOR_OFFSET + RESPONSE_INITIALIZATION_VECTOR_LENGTH;
    public static final int PAYLOAD_END = RESPONSE_PADDING_OFFSET + RESPONSE_PADDING_LENGTH;
    public static final int RESPONSE_LENGTH = 16;
  public static final int RESPONSE_OFFSET = 7;

  public static final int MAX_SECURE_SESSION_RESPONSE_MESSAGE = 25;
  public static final int MESSAGE_LENGTH = 25;

  /**
   * A single generator shared by every instance.
   */
  public static SecureRandom sr = new SecureRandom();
  public long gcmIv;

  private byte[] createSecureRandom() {
    // generateSeed returns exactly four fresh seed bytes, one for each vector byte.
    return sr.generateSeed(RESPONSE_INITIALIZATION_VECTOR_LENGTH);
  }

  private void setSecureRandom(){
    byte[] seed = createSecureRandom();
    System.arraycopy(seed, 0, frame, RESPONSE_INITIALIZATION_VECTOR_OFFSET, RESPONSE_INITIALIZATION_VECTOR_LENGTH);
    // Decoded from the local seed rather than the frame, so it keeps the plain value after the
    // frame is encrypted.
    gcmIv = getFourByteValue(seed, 0);
  }

  public long getGCMIv() { return gcmIv;}

  public void setSecurityFlag(byte flag){
    frame[RESPONSE_SECURITY_FLAGS_OFFSET] = flag;
  }

  /**
   * Writes no flags and encrypts nothing, so the vector stays in the frame as plain bytes.
   */
  public SecureSessionResponseMessage(){
    super(MESSAGE_LENGTH);
    setMessageLength(MESSAGE_LENGTH);
    setRequestMessageId(SecureSessionMessage.MESSAGE_ID);
    setSecureRandom();
  }

  /**
   * Builds the response and encrypts its 16 byte payload with the given key.
   */
  public SecureSessionResponseMessage(byte securityFlag, byte[] key){
    super(MESSAGE_LENGTH);
    setMessageLength(MESSAGE_LENGTH);
    setRequestMessageId(SecureSessionMessage.MESSAGE_ID);
    // Flags and vector must be in the frame before the copy below, or they would be missing from
    // the encrypted block.
    setSecurityFlag(securityFlag);
    setSecureRandom();

    byte[] data = new byte[RESPONSE_LENGTH];
    // Snapshots bytes 7 to 22 (flags, reserved, vector, padding) as the plaintext.
    System.arraycopy(frame, RESPONSE_OFFSET, data, 0, RESPONSE_LENGTH);

    byte[] encrypted = EncryptionUtil.encrypt(data, key, false);

    // The first RESPONSE_LENGTH bytes of the result overwrite the plain payload in place, leaving
    // the frame at 25 bytes.
    System.arraycopy(encrypted, 0, frame, RESPONSE_OFFSET, RESPONSE_LENGTH);
  }

  /**
   * Names the four payload sections by index 0 to 3; getResponseType returns null for any other
   * int.
   */
  public enum ResponseType {
    SECURITY_FLAGS(0),
    RESERVED_BITS(1),
    INITIALIZATION_VECTOR(2),
    PADDING(3);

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
}

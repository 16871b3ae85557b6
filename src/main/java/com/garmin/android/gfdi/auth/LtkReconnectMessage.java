/*
 * Builds and parses the LTK reconnect message (id 5102). It is a sixteen byte frame holding a two
 * byte EDIV at offset 4, then an eight byte random number at offset 6. Each setter checks the
 * length and copies the caller's bytes into the frame. Each getter returns a new copy, so changing
 * a returned array leaves the frame untouched.
 */
package com.garmin.android.gfdi.auth;

import com.garmin.android.gfdi.framework.MessageBase;

public class LtkReconnectMessage extends MessageBase {

  public static final int MESSAGE_ID = 5102;
  public static final int EDIV_OFFSET = 4;
  public static final int EDIV_LENGTH = 2;
  /**
   * RAND_OFFSET is 4 + 2 = 6 and PAYLOAD_END is 6 + 8 = 14, two bytes short of the fixed length of
   * 16.
   */
  public static final int RAND_OFFSET = EDIV_OFFSET + EDIV_LENGTH;
  public static final int RAND_LENGTH = 8;
  public static final int PAYLOAD_END = RAND_OFFSET + RAND_LENGTH;
  public static final int FIXED_MESSAGE_LENGTH = 16;

  public LtkReconnectMessage(){
    super(FIXED_MESSAGE_LENGTH);
    setMessageId(MESSAGE_ID);
    setMessageLength(FIXED_MESSAGE_LENGTH);
  }

  /**
   * Both setters throw IllegalArgumentException on a wrong length, so a bad argument aborts
   * construction.
   */
  public LtkReconnectMessage(byte[] ediv, byte[] rand) {
    super(FIXED_MESSAGE_LENGTH);
    setMessageId(MESSAGE_ID);
    setEdiv(ediv);
    setRandomNumber(rand);
    setMessageLength(FIXED_MESSAGE_LENGTH);
  }

  public byte[] getEdiv(){
    byte[] ediv = new byte[EDIV_LENGTH];
    System.arraycopy(frame, EDIV_OFFSET, ediv, 0, EDIV_LENGTH);
    return ediv;
  }

  public byte[] getRandomNumber(){
    byte[] rand = new byte[RAND_LENGTH];
    System.arraycopy(frame, RAND_OFFSET, rand, 0, RAND_LENGTH);
    return rand;
  }

  public void setEdiv(byte[] ediv){
    // Null counts as length 0, so it fails the check below with IllegalArgumentException rather
    // than reaching arraycopy.
    int l = ediv != null ? ediv.length : 0;
    if (l != EDIV_LENGTH){
     throw new IllegalArgumentException("Encrypt Diversifier must be " + EDIV_LENGTH + " bytes");
    }
    System.arraycopy(ediv, 0, frame, EDIV_OFFSET, l);
  }

  public void setRandomNumber(byte[] rand){
    int l = rand != null ? rand.length : 0;
    if (l != RAND_LENGTH){
      throw new IllegalArgumentException("Random Number must be " + RAND_LENGTH + " bytes");
    }
    // The check above guarantees l is 2 here, so the copy fills exactly bytes 6 to 13 (the random
    // number).
    System.arraycopy(rand, 0, frame, RAND_OFFSET, l);
  }

  @Override
  public String toString() {
    // Only the id is printed; the EDIV and random bytes stay out of the log text.
    return "[ltk reconnect] msg id:" + getMessageId();
  }


  public LtkReconnectMessage(MessageBase message) {
    super(message);
  }
}

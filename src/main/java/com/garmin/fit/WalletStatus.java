/*
 * Maps each wallet state to its FIT byte code, held in value; INVALID is 255, so for that constant
 * ordinal() and value differ.
 */
package com.garmin.fit;

public enum WalletStatus {
    PASSCODE_REQUIRED((short) 0),
    PIN_CODE_NOT_INITIALIZED((short) 1),
    SYNCING_WITH_GCM((short) 2),
    EMPTY((short) 3),
    SUSPENDED_THROUGH_GCM((short) 4),
    LOCKED((short) 5),
    UNLOCKED((short) 6),
    INVALID((short) 255);

   protected short value;

   WalletStatus(short value) {
      this.value = value;
   }

}

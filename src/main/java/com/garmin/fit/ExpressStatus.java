/*
 * Maps four express states to codes 0 to 3, with INVALID as 255.
 */
package com.garmin.fit;

public enum ExpressStatus {
   EXPRESS_ON((short) 0),
   EXPRESS_OFF((short) 1),
   IS_EXPRESS_CARD((short) 2),
   NOT_EXPRESS_CARD((short) 3),
   INVALID((short) 255);

   protected short value;
   private ExpressStatus(short value) {
      this.value = value;
   }
}

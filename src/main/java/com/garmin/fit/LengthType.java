/*
 * Codes IDLE as 0 and ACTIVE as 1, with INVALID as 255.
 */
package com.garmin.fit;

public enum LengthType {
   IDLE((short)0),
   ACTIVE((short)1),
   INVALID((short)255);

   protected short value;

   private LengthType(short value) {
      this.value = value;
   }
}

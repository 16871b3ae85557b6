/*
 * Maps four round types to hex codes 0x00 to 0x03; INVALID is 0xFF, equal to 255.
 */
package com.garmin.fit;

public enum TrapRound {
   PRACTICE((short) 0x00),
   LEAGUE((short) 0x01),
   TOURNAMENT((short) 0x02),
   UPLAND((short) 0x03),
   INVALID((short) 0xFF);

   protected short value;

   private TrapRound(final short value) {
      this.value = value;
   }
}

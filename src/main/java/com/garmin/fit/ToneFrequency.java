/*
 * Maps five tone frequency settings to codes 0 to 4, with NEVER at 0 and INVALID at 255.
 */
package com.garmin.fit;

public enum ToneFrequency {
   NEVER((short) 0),
   ALWAYS((short) 1),
   ALWAYS_SINGLE_TONE((short) 2),
   ALWAYS_ALL_CLEAR((short) 3),
   ALWAYS_SINGLE_TONE_ALL_CLEAR((short) 4),
   INVALID((short) 255);

   protected short value;

   private ToneFrequency(final short value) {
      this.value = value;
   }

}

/*
 * Maps text sizes NONE through LARGE to codes 0 to 3, with INVALID at 255.
 */
package com.garmin.fit;

public enum TextSize {
   NONE((short) 0),
   SMALL((short) 1),
   MEDIUM((short) 2),
   LARGE((short) 3),
   INVALID((short) 255);

   protected short value;

   private TextSize(final short value) {
      this.value = value;
   }

}

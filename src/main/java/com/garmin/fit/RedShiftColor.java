/*
 * Screen tint colors for red shift, keyed by short code; 255 is INVALID.
 */
package com.garmin.fit;

public enum RedShiftColor {
   RED((short)0),
   GREEN((short)1),
   ORANGE((short)2),
   INVALID((short)255);

   protected short value;

   private RedShiftColor(short value) {
      this.value = value;
   }
}

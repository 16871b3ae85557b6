/*
 * Codes gaits 0 to 4, with NONE as 0 and INVALID as 255.
 */
package com.garmin.fit;

public enum EqnHorseGait {
   NONE((short) 0),
   WALK((short) 1),
   TROT((short) 2),
   CANTER((short) 3),
   GALLOP((short) 4),
   INVALID((short) 255);

   protected short value;
   private EqnHorseGait(short value) {
      this.value = value;
   }
}

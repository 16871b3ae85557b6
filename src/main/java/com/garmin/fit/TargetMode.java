/*
 * Maps six target modes to codes 0 to 5; INVALID uses 255, leaving 6 to 254 unassigned.
 */
package com.garmin.fit;

public enum TargetMode {
   OFF((short) 0),
   DISTANCE((short) 1),
   DISTANCE_AND_TIME((short) 2),
   DISTANCE_AND_SPEED((short) 3),
   TIME((short) 4),
   REPS((short) 5),
   INVALID((short) 255);

   protected short value;

   private TargetMode(final short value) {
      this.value = value;
   }

}

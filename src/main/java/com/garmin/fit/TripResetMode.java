/*
 * Maps the two trip reset modes to codes 0 and 1; INVALID is 255.
 */
package com.garmin.fit;

public enum TripResetMode {
   RESET_WITH_ACTIVITY((short) 0),
   RESET_WHEN_PROMPTED((short) 1),
   INVALID((short) 255);

   protected short value;

   private TripResetMode(final short value) {
      this.value = value;
   }

}

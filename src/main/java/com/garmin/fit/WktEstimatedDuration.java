/*
 * Says whether an estimated workout duration is measured by time (0) or by distance (1); INVALID
 * is 255.
 */
package com.garmin.fit;

public enum WktEstimatedDuration {
    TIME((short) 0),
    DISTANCE((short) 1),
    INVALID((short) 255);

   protected short value;

   WktEstimatedDuration(short value) {
      this.value = value;
   }

}

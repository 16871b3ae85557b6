/*
 * Maps DURING_ACTIVITY and ALWAYS to codes 0 and 1; INVALID is 255.
 */
package com.garmin.fit;

public enum TripRecordingMode {
   DURING_ACTIVITY((short) 0),
   ALWAYS((short) 1),
   INVALID((short) 255);

   protected short value;

   private TripRecordingMode(final short value) {
      this.value = value;
   }

}

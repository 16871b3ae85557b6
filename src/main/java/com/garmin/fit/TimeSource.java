/*
 * Maps MANUAL and AUTO to codes 0 and 1; INVALID is 255.
 */
package com.garmin.fit;

public enum TimeSource {
   MANUAL((short) 0),
   AUTO((short) 1),
   INVALID((short) 255);

   protected short value;

   private TimeSource(final short value) {
      this.value = value;
   }

}

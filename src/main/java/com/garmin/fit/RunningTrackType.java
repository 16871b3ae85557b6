/*
 * Track type codes: custom, standard 400 meter, unknown, and INVALID at 255.
 */
package com.garmin.fit;

public enum RunningTrackType {
   CUSTOM((short)0),
   STANDARD_400_METER((short)1),
   UNKNOWN((short)2),
   INVALID((short)255);

   protected short value;

   private RunningTrackType(short value) {
      this.value = value;
   }
}

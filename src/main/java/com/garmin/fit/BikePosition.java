/*
 * Maps each riding position to a code, from BASELINE at 0 to AERO_BARS at 4, with INVALID at 255.
 */
package com.garmin.fit;

public enum BikePosition {
   BASELINE((short)0),
   TOPS((short)1),
   HOODS((short)2),
   DROPS((short)3),
   AERO_BARS((short)4),
   INVALID((short)255);

   protected short value;

   BikePosition(short value) {
      this.value = value;
   }
}

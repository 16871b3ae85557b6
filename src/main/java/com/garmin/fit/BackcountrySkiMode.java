/*
 * Maps each backcountry ski mode to a short code from 0 to 3, with INVALID at 255.
 */
package com.garmin.fit;

public enum BackcountrySkiMode {
   AUTOMATIC((short)0),
   MANUAL_NO_TRANSITIONS((short)1),
   MANUAL_WITH_TRANSITIONS((short)2),
   NONE((short)3),
   INVALID((short)255);

   protected short value;

   BackcountrySkiMode(short value) {
      this.value = value;
   }
}

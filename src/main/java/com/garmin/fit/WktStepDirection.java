/*
 * Step direction codes: forward is 0, reverse is 1 and INVALID is 255.
 */
package com.garmin.fit;

public enum WktStepDirection {
    FORWARD((short) 0),
    REVERSE((short) 1),
    INVALID((short) 255);

   protected short value;

   WktStepDirection(short value) {
      this.value = value;
   }

}

/*
 * Workout kinds coded 0 to 7 in value; INVALID is 255, so its ordinal() of 8 does not equal its
 * code.
 */
package com.garmin.fit;

public enum WorkoutType {
    CUSTOM((short) 0),
    INTERVAL((short) 1),
    FTP_TEST((short) 2),
    GUIDED_LTHR((short) 3),
    ADAPTIVE_COACHING((short) 4),
    CSS((short) 5),
    GRINDING_TEST((short) 6),
    GRINDING_SIM((short) 7),
    INVALID((short) 255);

   protected short value;

   WorkoutType(short value) {
      this.value = value;
   }

}

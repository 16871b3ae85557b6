/*
 * Maps DEFAULT, ASCENT and DESCENT to codes 0 to 2; INVALID is 255.
 */
package com.garmin.fit;

public enum TrainingPageVisibilityConditionType {
   DEFAULT((short) 0),
   ASCENT((short) 1),
   DESCENT((short) 2),
   INVALID((short) 255);

   protected short value;

   private TrainingPageVisibilityConditionType(final short value) {
      this.value = value;
   }

}

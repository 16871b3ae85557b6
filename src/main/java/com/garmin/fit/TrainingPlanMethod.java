/*
 * Maps NONE, HEART_RATE and ADAPTIVE to codes 0 to 2; INVALID is 255.
 */
package com.garmin.fit;

public enum TrainingPlanMethod {
   NONE((short) 0),
   HEART_RATE((short) 1),
   ADAPTIVE((short) 2),
   INVALID((short) 255);

   protected short value;

   private TrainingPlanMethod(final short value) {
      this.value = value;
   }

}

/*
 * Maps RUNNING, CYCLING and NONE to codes 0 to 2, so NONE is 2 rather than 0; INVALID is 255.
 */
package com.garmin.fit;

public enum TrainingHistoryVo2maxTrendSport {
   RUNNING((short) 0),
   CYCLING((short) 1),
   NONE((short) 2),
   INVALID((short) 255);

   protected short value;

   private TrainingHistoryVo2maxTrendSport(final short value) {
      this.value = value;
   }

}

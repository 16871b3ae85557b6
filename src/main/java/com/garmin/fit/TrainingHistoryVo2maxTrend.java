/*
 * Maps Vo2max trends to codes 0 to 3, with NO_RESULT at 0 and INVALID at 255.
 */
package com.garmin.fit;

public enum TrainingHistoryVo2maxTrend {
   NO_RESULT((short) 0),
   DECREASING((short) 1),
   MAINTAINING((short) 2),
   INCREASING((short) 3),
   INVALID((short) 255);

   protected short value;

   private TrainingHistoryVo2maxTrend(final short value) {
      this.value = value;
   }

}

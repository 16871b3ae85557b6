/*
 * Rates a training readiness factor from VERY_POOR (1) to VERY_GOOD (5), with NONE as 0 and
 * INVALID as 255.
 */
package com.garmin.fit;

public enum LhaTrainingReadinessFactorFeedback {
   NONE((short)0),
   VERY_POOR((short)1),
   POOR((short)2),
   MODERATE((short)3),
   GOOD((short)4),
   VERY_GOOD((short)5),
   INVALID((short)255);

   protected short value;

   private LhaTrainingReadinessFactorFeedback(short value) {
      this.value = value;
   }
}

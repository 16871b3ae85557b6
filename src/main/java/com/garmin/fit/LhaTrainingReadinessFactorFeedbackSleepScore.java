/*
 * Codes sleep score feedback: ONBOARDING is 0 and NO_DATA is 1, then VERY_GOOD (2) down to POOR
 * (5), with INVALID as 255.
 */
package com.garmin.fit;

public enum LhaTrainingReadinessFactorFeedbackSleepScore {
   ONBOARDING((short)0),
   NO_DATA((short)1),
   VERY_GOOD((short)2),
   GOOD((short)3),
   MODERATE((short)4),
   POOR((short)5),
   INVALID((short)255);

   protected short value;

   private LhaTrainingReadinessFactorFeedbackSleepScore(short value) {
      this.value = value;
   }
}

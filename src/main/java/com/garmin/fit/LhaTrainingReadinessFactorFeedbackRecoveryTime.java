/*
 * Codes recovery time feedback: ONBOARDING is 0, then VERY_GOOD (1) down to POOR (4), with INVALID
 * as 255. It has no NO_DATA code.
 */
package com.garmin.fit;

public enum LhaTrainingReadinessFactorFeedbackRecoveryTime {
   ONBOARDING((short)0),
   VERY_GOOD((short)1),
   GOOD((short)2),
   MODERATE((short)3),
   POOR((short)4),
   INVALID((short)255);

   protected short value;

   private LhaTrainingReadinessFactorFeedbackRecoveryTime(short value) {
      this.value = value;
   }
}

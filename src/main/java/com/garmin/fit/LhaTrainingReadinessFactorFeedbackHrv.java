/*
 * Codes Hrv feedback: ONBOARDING is 0 and NO_DATA is 1, then GOOD (2) down to VERY_POOR (5), with
 * INVALID as 255.
 */
package com.garmin.fit;

public enum LhaTrainingReadinessFactorFeedbackHrv {
   ONBOARDING((short)0),
   NO_DATA((short)1),
   GOOD((short)2),
   MODERATE((short)3),
   POOR((short)4),
   VERY_POOR((short)5),
   INVALID((short)255);

   protected short value;

   private LhaTrainingReadinessFactorFeedbackHrv(short value) {
      this.value = value;
   }
}

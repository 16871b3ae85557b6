/*
 * Codes Acwr feedback: ONBOARDING is 0 and NO_DATA is 1, then ratings run from VERY_GOOD (2) down
 * to POOR (6), with INVALID as 255.
 */
package com.garmin.fit;

public enum LhaTrainingReadinessFactorFeedbackAcwr {
   ONBOARDING((short)0),
   NO_DATA((short)1),
   VERY_GOOD((short)2),
   GOOD_OPTIMAL((short)3),
   GOOD_NOT_OPTIMAL((short)4),
   MODERATE((short)5),
   POOR((short)6),
   INVALID((short)255);

   protected short value;

   private LhaTrainingReadinessFactorFeedbackAcwr(short value) {
      this.value = value;
   }
}

/*
 * Codes how much a dive readiness factor matters, from NOT_AVAILABLE (0) to VERY_SIGNIFICANT (3),
 * with INVALID as 255.
 */
package com.garmin.fit;

public enum LhaDiveReadinessFactorClassification {
   NOT_AVAILABLE((short)0),
   NOT_SIGNIFICANT((short)1),
   SIGNIFICANT((short)2),
   VERY_SIGNIFICANT((short)3),
   INVALID((short)255);

   protected short value;

   private LhaDiveReadinessFactorClassification(short value) {
      this.value = value;
   }
}

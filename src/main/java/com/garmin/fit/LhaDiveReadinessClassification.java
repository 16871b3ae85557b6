/*
 * Codes dive readiness from UNKNOWN (0) up to GOOD (4), with INVALID as 255.
 */
package com.garmin.fit;

public enum LhaDiveReadinessClassification {
   UNKNOWN((short)0),
   POOR((short)1),
   LOW((short)2),
   MODERATE((short)3),
   GOOD((short)4),
   INVALID((short)255);

   protected short value;

   private LhaDiveReadinessClassification(short value) {
      this.value = value;
   }
}

/*
 * Grades jet lag from NONE (1) to SEVERE (5), with UNKNOWN as 0 and INVALID as 255.
 */
package com.garmin.fit;

public enum LhaDiveReadinessJetlagSeverity {
   UNKNOWN((short)0),
   NONE((short)1),
   SLIGHT((short)2),
   MODERATE((short)3),
   SIGNIFICANT((short)4),
   SEVERE((short)5),
   INVALID((short)255);

   protected short value;

   private LhaDiveReadinessJetlagSeverity(short value) {
      this.value = value;
   }
}

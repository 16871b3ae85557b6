/*
 * Maps heat risk levels to short codes 0 to 5, rising with severity, with 255 for INVALID.
 */
package com.garmin.fit;

public enum EqnHeatRiskLevels {
   UNKNOWN((short) 0),
   LOW((short) 1),
   MODERATE((short) 2),
   HIGH((short) 3),
   SEVERE((short) 4),
   CRITICAL((short) 5),
   INVALID((short) 255);

   protected short value;
   private EqnHeatRiskLevels(short value) {
      this.value = value;
   }
}

/*
 * Assigns codes 0 to 6 from UNKNOWN through ELITE and 255 to INVALID, stored in a short so 255
 * stays positive.
 */
package com.garmin.fit;

public enum HillScoreClassification {
   UNKNOWN((short) 0),
   RECREATIONAL((short) 1),
   CHALLENGER((short) 2),
   TRAINED((short) 3),
   SKILLED((short) 4),
   EXPERT((short) 5),
   ELITE((short) 6),
   INVALID((short) 255);

   protected short value;

   HillScoreClassification(final short value) {
      this.value = value;
   }

}

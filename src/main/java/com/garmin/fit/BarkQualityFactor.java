/*
 * Ranks bark quality from TOO_LOW at 0 up to GREAT at 4, with INVALID at 255.
 */
package com.garmin.fit;

public enum BarkQualityFactor {
   TOO_LOW((short)0),
   POOR((short)1),
   OK((short)2),
   GOOD((short)3),
   GREAT((short)4),
   INVALID((short)255);

   protected short value;

   BarkQualityFactor(short value) {
      this.value = value;
   }
}

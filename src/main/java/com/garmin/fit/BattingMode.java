/*
 * Maps each batting mode to a short code from 0 to 2, with INVALID at 255.
 */
package com.garmin.fit;

public enum BattingMode {
   BATTING_TEE((short)0),
   LIVE_PITCH((short)1),
   SOFT_TOSS((short)2),
   INVALID((short)255);

   protected short value;

   BattingMode(short value) {
      this.value = value;
   }
}

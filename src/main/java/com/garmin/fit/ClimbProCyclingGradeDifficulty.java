/*
 * Lists grade-difficulty codes 0 through 5, from DESCENT to STEEPEST, with INVALID at 255.
 */
package com.garmin.fit;

public enum ClimbProCyclingGradeDifficulty
{
   DESCENT((short) 0), LOW((short) 1), MODERATE((short) 2), STEEP((short) 3), STEEPER((short) 4), STEEPEST((short) 5), INVALID((short) 255);

   protected short value;

   ClimbProCyclingGradeDifficulty(short value)
   {
      this.value = value;
   }
}

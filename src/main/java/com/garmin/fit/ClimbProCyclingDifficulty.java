/*
 * Lists climb difficulty codes 0 through 6; FIFTH_CATEGORY takes 6, after HORS_CATEGORY at 5, and
 * INVALID is 255.
 */
package com.garmin.fit;

public enum ClimbProCyclingDifficulty
{
   NONE((short) 0), FOURTH_CATEGORY((short) 1), THIRD_CATEGORY((short) 2), SECOND_CATEGORY((short) 3), FIRST_CATEGORY((short) 4), HORS_CATEGORY((short) 5), FIFTH_CATEGORY((short) 6),
   INVALID((short) 255);

   protected short value;

   ClimbProCyclingDifficulty(short value)
   {
      this.value = value;
   }
}

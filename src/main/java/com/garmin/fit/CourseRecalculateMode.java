/*
 * Lists course recalculation codes 0 through 3, each stored in value, with INVALID at 255.
 */
package com.garmin.fit;

public enum CourseRecalculateMode
{
   ALWAYS_PAUSE((short) 0), ALWAYS_REROUTE((short) 1), PROMPT((short) 2), PROMPT_AND_COUNTDOWN((short) 3), INVALID((short) 255);

   protected short value;

   CourseRecalculateMode(short value)
   {
      this.value = value;
   }
}

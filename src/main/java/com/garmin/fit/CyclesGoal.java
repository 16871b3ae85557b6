/*
 * Lists cycles-goal codes 0 and 1, with INVALID at 255.
 */
package com.garmin.fit;

public enum CyclesGoal
{
   CURRENT((short) 0), AUTO((short) 1), INVALID((short) 255);

   protected short value;

   CyclesGoal(short value)
   {
      this.value = value;
   }
}

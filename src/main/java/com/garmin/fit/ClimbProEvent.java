/*
 * Lists climb event codes 0 through 2, with INVALID at 255.
 */
package com.garmin.fit;

public enum ClimbProEvent
{
   APPROACH((short) 0), START((short) 1), COMPLETE((short) 2), INVALID((short) 255);

   protected short value;

   ClimbProEvent(short value)
   {
      this.value = value;
   }
}

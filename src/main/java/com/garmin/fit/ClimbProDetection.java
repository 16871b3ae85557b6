/*
 * Lists climb detection codes 0 through 2, with INVALID at 255.
 */
package com.garmin.fit;

public enum ClimbProDetection
{
   SHOW_ALL((short) 0), MEDIUM_LARGE((short) 1), ONLY_LARGE((short) 2), INVALID((short) 255);

   protected short value;

   ClimbProDetection(short value)
   {
      this.value = value;
   }
}

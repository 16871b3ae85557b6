/*
 * Lists climb mode codes 0 through 2, with INVALID at 255.
 */
package com.garmin.fit;

public enum ClimbProMode
{
   OFF((short) 0), NAVIGATING((short) 1), ALWAYS((short) 2), INVALID((short) 255);

   protected short value;

   ClimbProMode(short value)
   {
      this.value = value;
   }
}

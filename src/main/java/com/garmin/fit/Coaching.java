/*
 * Lists coaching codes 0 through 2, with INVALID at 255.
 */
package com.garmin.fit;

public enum Coaching
{
   INSTANT((short) 0), CUMULATIVE((short) 1), DISABLED((short) 2), INVALID((short) 255);

   protected short value;

   Coaching(short value)
   {
      this.value = value;
   }
}

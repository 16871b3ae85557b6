/*
 * Lists connected-GPS codes 0 through 2, with INVALID at 255.
 */
package com.garmin.fit;

public enum ConnectedGps
{
   ON((short) 0), OFF((short) 1), UNAVAILABLE((short) 2), INVALID((short) 255);

   protected short value;

   ConnectedGps(short value)
   {
      this.value = value;
   }
}

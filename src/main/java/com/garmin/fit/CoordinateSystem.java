/*
 * Lists coordinate-system codes 0 through 2, with INVALID at 255.
 */
package com.garmin.fit;

public enum CoordinateSystem
{
   UNKNOWN((short) 0), WGS84((short) 1), GCJ02((short) 2), INVALID((short) 255);

   protected short value;

   CoordinateSystem(short value)
   {
      this.value = value;
   }
}

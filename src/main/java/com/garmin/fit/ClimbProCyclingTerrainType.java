/*
 * Lists terrain-type codes 0 through 3, each stored in value, with INVALID at 255.
 */
package com.garmin.fit;

public enum ClimbProCyclingTerrainType
{
   PAVED((short) 0), UNPAVED((short) 1), MIXED_FAVOR_PAVED((short) 2), MIXED_FAVOR_UNPAVED((short) 3), INVALID((short) 255);

   protected short value;

   ClimbProCyclingTerrainType(short value)
   {
      this.value = value;
   }
}

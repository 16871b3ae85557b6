/*
 * Lists cycling profile codes 0 through 9 in declaration order, so each value equals its ordinal,
 * with INVALID at 255.
 */
package com.garmin.fit;

public enum CyclingUserProfile
{
   /**
    * NOT_AVAILABLE takes 0 and IN_PROGRESS takes 9, bracketing the eight profile types between
    * them.
    */
   NOT_AVAILABLE((short) 0), ENDURANCE_SPECIALIST((short) 1), ROAD_SPRINTER((short) 2), ALL_ROUNDER((short) 3), FLAT_SPECIALIST((short) 4), CLIMBER((short) 5), PUNCHEUR((short) 6), SPRINTER((short) 7),
   CHALLENGER((short) 8), IN_PROGRESS((short) 9), INVALID((short) 255);

   protected short value;

   CyclingUserProfile(short value)
   {
      this.value = value;
   }
}

/*
 * Lists profile feedback codes 0 through 13 in declaration order, so each value equals its
 * ordinal; INVALID is 255.
 */
package com.garmin.fit;

public enum CyclingUserProfileFeedback
{
   /**
    * Some profile types add a _FLAT variant on the next code, so these codes do not line up with
    * the codes in CyclingUserProfile, where SPRINTER is 7 rather than 10.
    */
   NOT_AVAILABLE((short) 0), ENDURANCE_SPECIALIST((short) 1), ENDURANCE_SPECIALIST_FLAT((short) 2), ROAD_SPRINTER((short) 3), ALL_ROUNDER((short) 4), ALL_ROUNDER_FLAT((short) 5), FLAT_SPECIALIST((short) 6),
   CLIMBER((short) 7), PUNCHEUR((short) 8), PUNCHEUR_FLAT((short) 9), SPRINTER((short) 10), SPRINTER_FLAT((short) 11), CHALLENGER((short) 12), IN_PROGRESS((short) 13), INVALID((short) 255);

   protected short value;

   CyclingUserProfileFeedback(short value)
   {
      this.value = value;
   }
}

/*
 * Maps riding types to contiguous short codes 0 to 12, with UNKNOWN as 0 and OTHER as 12; INVALID
 * sits apart at 255, leaving 13 to 254 unnamed.
 */
package com.garmin.fit;

public enum EqnHorseRidingType {
   UNKNOWN((short) 0),
   RACING((short) 1),
   ENDURANCE((short) 2),
   EVENT((short) 3),
   JUMPING((short) 4),
   DRESSAGE((short) 5),
   SHOW((short) 6),
   POLO((short) 7),
   REINING((short) 8),
   CUTTING((short) 9),
   CHASING((short) 10),
   BARREL_RODEO((short) 11),
   OTHER((short) 12),
   INVALID((short) 255);

   protected short value;
   private EqnHorseRidingType(short value) {
      this.value = value;
   }
}

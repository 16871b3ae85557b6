/*
 * Running economy classes coded 0 to 7 from UNKNOWN to ELITE in declaration order, with INVALID at
 * 255 outside that range.
 */
package com.garmin.fit;

public enum RunningEconomyClassification {
   UNKNOWN((short)0),
   RECREATIONAL((short)1),
   INTERMEDIATE((short)2),
   TRAINED((short)3),
   WELL_TRAINED((short)4),
   EXPERT((short)5),
   SUPERIOR((short)6),
   ELITE((short)7),
   INVALID((short)255);

   protected short value;

   private RunningEconomyClassification(short value) {
      this.value = value;
   }
}

/*
 * Lists anaerobic capacity feedback codes 0 through 9 in declaration order, so each value equals
 * its ordinal; INVALID is 255.
 */
package com.garmin.fit;

public enum CyclingUserAnaerobicCapacityFeedback
{
   /**
    * Only VERY_HIGH stands alone; the HIGH_STRONGEST, HIGH and MODERATE groups each list load,
    * over-recommended load and power deficits.
    */
   VERY_HIGH((short) 0), HIGH_STRONGEST_LOAD_DEFICIT((short) 1), HIGH_STRONGEST_LOAD_DEFICIT_OVER_RECOMMENDED((short) 2), HIGH_STRONGEST_POWER_DEFICIT((short) 3), HIGH_LOAD_DEFICIT((short) 4),
   HIGH_LOAD_DEFICIT_OVER_RECOMMENDED((short) 5), HIGH_POWER_DEFICIT((short) 6), MODERATE_LOAD_DEFICIT((short) 7), MODERATE_LOAD_DEFICIT_OVER_RECOMMENDED((short) 8),
   MODERATE_POWER_DEFICIT((short) 9), INVALID((short) 255);

   protected short value;

   CyclingUserAnaerobicCapacityFeedback(short value)
   {
      this.value = value;
   }
}

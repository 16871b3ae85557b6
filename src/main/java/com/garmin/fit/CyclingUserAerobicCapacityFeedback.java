/*
 * Lists aerobic capacity feedback codes 0 through 16 in declaration order, so each value equals
 * its ordinal. INVALID sits at 255.
 */
package com.garmin.fit;

public enum CyclingUserAerobicCapacityFeedback
{
   /**
    * The constants run in groups: VERY_HIGH first, then HIGH_STRONGEST, HIGH and MODERATE, and
    * each group lists load, over-recommended load, VO2max and power deficits.
    */
   VERY_HIGH_STRONGEST((short) 0), VERY_HIGH((short) 1), HIGH_STRONGEST_LOAD_DEFICIT((short) 2), HIGH_STRONGEST_LOAD_DEFICIT_OVER_RECOMMENDED((short) 3), HIGH_STRONGEST_VO2MAX_DEFICIT((short) 4),
   HIGH_STRONGEST_20MIN_POWER_DEFICIT((short) 5), HIGH_STRONGEST_60MIN_POWER_DEFICIT((short) 6), HIGH_LOAD_DEFICIT((short) 7), HIGH_LOAD_DEFICIT_OVER_RECOMMENDED((short) 8),
   HIGH_VO2MAX_DEFICIT((short) 9), HIGH_20MIN_POWER_DEFICIT((short) 10), HIGH_60MIN_POWER_DEFICIT((short) 11), MODERATE_LOAD_DEFICIT((short) 12), MODERATE_LOAD_DEFICIT_OVER_RECOMMENDED((short) 13),
   MODERATE_VO2MAX_DEFICIT((short) 14), MODERATE_20MIN_POWER_DEFICIT((short) 15), MODERATE_60MIN_POWER_DEFICIT((short) 16), INVALID((short) 255);

   /**
    * Holds the short code passed to the constructor; only INVALID uses 255.
    */
   protected short value;

   CyclingUserAerobicCapacityFeedback(short value)
   {
      this.value = value;
   }
}

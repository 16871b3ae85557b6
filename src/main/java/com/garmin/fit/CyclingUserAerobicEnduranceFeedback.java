/*
 * Lists aerobic endurance feedback codes 0 through 19 in declaration order, so each value equals
 * its ordinal. INVALID sits at 255.
 */
package com.garmin.fit;

public enum CyclingUserAerobicEnduranceFeedback
{
   /**
    * The constants run in groups: VERY_HIGH first, then HIGH_STRONGEST, HIGH and MODERATE, and
    * each group covers load, over-recommended load, VO2max, long-ride duration, 120-minute power
    * and long-ride intensity deficits.
    */
   VERY_HIGH_STRONGEST((short) 0), VERY_HIGH((short) 1), HIGH_STRONGEST_LOAD_DEFICIT((short) 2), HIGH_STRONGEST_LOAD_DEFICIT_OVER_RECOMMENDED((short) 3), HIGH_STRONGEST_VO2MAX_DEFICIT((short) 4),
   HIGH_STRONGEST_LONG_RIDES_DURATION_DEFICIT((short) 5), HIGH_STRONGEST_120MIN_POWER_DEFICIT((short) 6), HIGH_STRONGEST_LONG_RIDES_INTENSITY_DEFICIT((short) 7), HIGH_LOAD_DEFICIT((short) 8),
   HIGH_LOAD_DEFICIT_OVER_RECOMMENDED((short) 9), HIGH_VO2MAX_DEFICIT((short) 10), HIGH_LONG_RIDES_DURATION_DEFICIT((short) 11), HIGH_120MIN_POWER_DEFICIT((short) 12), HIGH_LONG_RIDES_INTENSITY_DEFICIT(
         (short) 13), MODERATE_LOAD_DEFICIT((short) 14), MODERATE_LOAD_DEFICIT_OVER_RECOMMENDED((short) 15), MODERATE_VO2MAX_DEFICIT((short) 16), MODERATE_LONG_RIDES_DURATION_DEFICIT((short) 17), MODERATE_120MIN_POWER_DEFICIT(
         (short) 18), MODERATE_LONG_RIDES_INTENSITY_DEFICIT((short) 19), INVALID((short) 255);

   /**
    * Holds the short code passed to the constructor; only INVALID uses 255.
    */
   protected short value;

   CyclingUserAerobicEnduranceFeedback(short value)
   {
      this.value = value;
   }
}

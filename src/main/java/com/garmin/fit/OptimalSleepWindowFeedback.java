/*
 * Numbers nine feedback states 0 to 8 in declared order, from ALIGNED to NO_LAST_SLEEP_DATA, plus
 * INVALID at 255; the constructor stores each code in value.
 */
package com.garmin.fit;

public enum OptimalSleepWindowFeedback
{
   ALIGNED((short)0),
   AHEAD((short)1),
   BEHIND((short)2),
   NOT_ALIGNED((short)3),
   ONBOARDING((short)4),
   NOT_ENOUGH_DATA((short)5),
   IRREGULAR((short)6),
   JET_LAG((short)7),
   NO_LAST_SLEEP_DATA((short)8),
   INVALID((short)255);

   protected short value;

   private OptimalSleepWindowFeedback(short value)
   {
      this.value = value;
   }
}

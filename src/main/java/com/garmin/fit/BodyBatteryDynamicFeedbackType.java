/*
 * Maps each body battery feedback time of day to a short code, from EARLY_MORNING at 0 to
 * DAY_SLEEP_TIME_PASSED at 4, with INVALID at 255.
 */
package com.garmin.fit;

public enum BodyBatteryDynamicFeedbackType {
   EARLY_MORNING((short)0),
   MORNING((short)1),
   DAY_BEFORE_SLEEPING_TIME((short)2),
   DAY_SLEEP_PREPARATION((short)3),
   DAY_SLEEP_TIME_PASSED((short)4),
   INVALID((short)255);

   protected short value;

   BodyBatteryDynamicFeedbackType(short value) {
      this.value = value;
   }
}

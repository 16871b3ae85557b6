/*
 * Gives each evening report card kind a short code from 0 to 11 in declaration order, with INVALID
 * fixed at 255 rather than 12.
 */
package com.garmin.fit;

public enum EveningReportCardType {
   MY_DAY((short) 0),
   WORKOUT((short) 1),
   WEATHER((short) 2),
   COUNTDOWN((short) 3),
   JET_LAG((short) 4),
   CHALLENGES((short) 5),
   EVENT((short) 6),
   SLEEP((short) 7),
   CALENDAR((short) 8),
   ALARMS((short) 9),
   BODY_BATTERY((short) 10),
   STEPS((short) 11),
   INVALID((short) 255);

   protected short value;
   private EveningReportCardType(short value) {
      this.value = value;
   }
}

/*
 * Maps each backlight setting to a short code from 0 to 5, with INVALID set to 255 rather than 6.
 */
package com.garmin.fit;

public enum BacklightSetting {
   OFF((short)0),
   ON((short)1),
   AFTER_SUNSET((short)2),
   DURING_ACTIVITY((short)3),
   AUTO_INTERACTION_GESTURE((short)4),
   AUTO_INTERACTION_ONLY((short)5),
   INVALID((short)255);

   protected short value;

   BacklightSetting(short value) {
      this.value = value;
   }
}

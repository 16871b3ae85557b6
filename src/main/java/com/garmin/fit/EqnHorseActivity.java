/*
 * Gives each horse activity a short code from 0 to 6; INVALID takes 255, so codes 7 to 254 have no
 * constant.
 */
package com.garmin.fit;

public enum EqnHorseActivity {
   TRAIN((short) 0),
   COMPETE((short) 1),
   REST_RECOVER((short) 2),
   TRAILER_TRANSPORT((short) 3),
   ALL_DAY_MONITORING((short) 4),
   POST_ACTIVITY_RECOVERY((short) 5),
   INDOOR_TRAIN((short) 6),
   INVALID((short) 255);

   protected short value;
   private EqnHorseActivity(short value) {
      this.value = value;
   }
}

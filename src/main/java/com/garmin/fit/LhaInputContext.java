/*
 * Names the point an input belongs to, such as before or after a wakeup or exercise reset. The
 * points are coded 0 to 6, with INVALID as 255.
 */
package com.garmin.fit;

public enum LhaInputContext {
   BEFORE_WAKEUP_RESET((short)0),
   AFTER_WAKEUP_RESET((short)1),
   BEFORE_PRE_EXERCISE_RESET((short)2),
   BEFORE_POST_EXERCISE_RESET((short)3),
   AFTER_POST_EXERCISE_RESET((short)4),
   BEFORE_UPDATE_PARAMETERS_RESET((short)5),
   UPDATE_REALTIME_VARIABLES((short)6),
   INVALID((short)255);

   protected short value;

   private LhaInputContext(short value) {
      this.value = value;
   }
}

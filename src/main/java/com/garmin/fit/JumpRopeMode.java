package com.garmin.fit;

/**
 * Names jump rope modes: free, fixed time and fixed reps at 0 to 2, and INVALID at 255.
 */
public enum JumpRopeMode {
   FREE((short) 0),
   FIXED_TIME((short) 1),
   FIXED_REPS((short) 2),
   INVALID((short) 255);
   
   protected short value;
   
   private JumpRopeMode(short value) {
      this.value = value;
   }   
}

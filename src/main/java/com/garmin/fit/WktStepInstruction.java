/*
 * Workout step intensity instructions coded 0 to 11 in value; INVALID jumps to 255, so its
 * ordinal() of 12 is not its code.
 */
package com.garmin.fit;

public enum WktStepInstruction {
    RECOVERY((short) 0),
    VERY_EASY((short) 1),
    EASY((short) 2),
    MODERATE((short) 3),
    HARD((short) 4),
    VERY_HARD((short) 5),
    ALL_OUT((short) 6),
    FAST((short) 7),
    ASCEND((short) 8),
    DESCEND((short) 9),
    BRISK((short) 10),
    SPEED((short) 11),
    INVALID((short) 255);

   protected short value;

   WktStepInstruction(short value) {
      this.value = value;
   }

}

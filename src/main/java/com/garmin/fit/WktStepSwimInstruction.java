/*
 * Swim step instructions coded 0 to 9, with the same names and codes as WktStepInstruction up to
 * DESCEND; INVALID is 255 rather than 10.
 */
package com.garmin.fit;

public enum WktStepSwimInstruction {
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
    INVALID((short) 255);

   protected short value;

   WktStepSwimInstruction(short value) {
      this.value = value;
   }

}

/*
 * Swim drill kinds coded 0 to 2 in value, with INVALID at 255.
 */
package com.garmin.fit;

public enum WktStepSwimDrill {
    KICK((short) 0),
    PULL((short) 1),
    DRILL((short) 2),
    INVALID((short) 255);

   protected short value;

   WktStepSwimDrill(short value) {
      this.value = value;
   }

}

/*
 * Holds a single real code, DELETE as 0, alongside INVALID as 255.
 */
package com.garmin.fit;

public enum EventRacePredictionsStatus {
   DELETE((short) 0),
   INVALID((short) 255);

   protected short value;
   private EventRacePredictionsStatus(short value) {
      this.value = value;
   }
}

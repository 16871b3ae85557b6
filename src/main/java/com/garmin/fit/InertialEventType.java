/*
 * Names three inertial event kinds with codes 0 to 2, and INVALID at 255.
 */
package com.garmin.fit;

public enum InertialEventType {
   STRIDE((short) 0),
   TIMEOUT((short) 1),
   DETECT_ERROR((short) 2),
   INVALID((short) 255);
   
   protected short value;
   
   private InertialEventType(short value) {
      this.value = value;
   }   
}

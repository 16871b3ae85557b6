/*
 * Maps cycle event types to their stored short codes, with 255 reserved as INVALID.
 */
package com.garmin.fit;

public enum RallyX10CycleEventType {
   CYCLE_TYPE_SYSTEM((short)0),
   CYCLE_TYPE_LOCAL((short)1),
   CYCLE_TYPE_REMOTE((short)2),
   INVALID((short)255);

   protected short value;

   private RallyX10CycleEventType(short value) {
      this.value = value;
   }
}

/*
 * Debug states mapped to short codes 0 to 7, with INVALID at 255 outside that contiguous range.
 */
package com.garmin.fit;

public enum DebugState {
   DISABLED((short)0),
   DISCONNECTED((short)1),
   SEARCHING((short)2),
   READY((short)3),
   LOGGING((short)4),
   PAUSED((short)5),
   DATA((short)6),
   ERROR((short)7),
   INVALID((short)255);

   protected short value;

   private DebugState(short value) {
      this.value = value;
   }
}

/*
 * Debug event kinds, each bound to an explicit short code. Codes 0 through 18 follow declaration
 * order, while INVALID jumps to 255.
 */
package com.garmin.fit;

public enum DebugEventType {
   ERROR((short)0),
   WARNING((short)1),
   START((short)2),
   STOP((short)3),
   LAP((short)4),
   RESUME((short)5),
   CLEAR((short)6),
   BUTTON_UP((short)7),
   BUTTON_DOWN((short)8),
   BUTTON_ENTER((short)9),
   BUTTON_LAP((short)10),
   BUTTON_LIGHT((short)11),
   MODE_SETTINGS((short)12),
   MODE_SESSION((short)13),
   END((short)14),
   PEDAL_POSITION_TRUTH((short)15),
   MARKER((short)16),
   START_ANTFS((short)17),
   STOP_ANTFS((short)18),
   INVALID((short)255);

   /**
    * Short rather than byte keeps 255 positive; a signed byte would read it as -1.
    */
   protected short value;

   private DebugEventType(short value) {
      this.value = value;
   }
}

package com.garmin.fit;

/**
 * Names three jump kinds with codes 0 to 2, and INVALID at 255.
 */
public enum JumpmasterJump {
   HAHO((short) 0),
   HALO((short) 1),
   STATIC((short) 2),
   INVALID((short) 255);
   
   protected short value;
   
   private JumpmasterJump(short value) {
      this.value = value;
   }   
}

/*
 * Digital tick styles bound to short codes 0 to 19, with ten GENERIC slots filling 10 to 19 and
 * INVALID at 255.
 */
package com.garmin.fit;

public enum DigitalTickStyle {
   NONE((short)0),
   DIGITS((short)1),
   ONE_TICK((short)2),
   ONE_TICK_INVERTED((short)3),
   THREE_TICKS((short)4),
   THREE_TICKS_INVERTED((short)5),
   FILL_EMPTY((short)6),
   MINUTES_NONE((short)7),
   MINUTES_ONE_TICK((short)8),
   RANDOM((short)9),
   GENERIC_1((short)10),
   GENERIC_2((short)11),
   GENERIC_3((short)12),
   GENERIC_4((short)13),
   GENERIC_5((short)14),
   GENERIC_6((short)15),
   GENERIC_7((short)16),
   GENERIC_8((short)17),
   GENERIC_9((short)18),
   GENERIC_10((short)19),
   INVALID((short)255);

   protected short value;

   /**
    * Stores the given code unchanged; the constructor is private, so only the constants above
    * exist.
    */
   private DigitalTickStyle(short value) {
      this.value = value;
   }
}

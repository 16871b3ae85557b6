package com.garmin.fit;

/**
 * Definition for the "ui_bar_graph_option" message, number 77. It carries the same message_index
 * 254, checksum 252 and pad 251 fields as the other messages here.
 */
public final class E8_2 extends F4_2 {

   public static final com.garmin.fit.F4_2 e = new com.garmin.fit.F4_2("ui_bar_graph_option", 77);

   public E8_2(final com.garmin.fit.F4_2 mesg) {
      super(mesg);
   }
   // The int argument is not used.
   public E8_2(final com.garmin.fit.F4_2 mesg, final int i) {
      super(mesg);
   }

   static {
      com.garmin.fit.E8_2.e.e(new com.garmin.fit.I2_2("message_index", 254, 132, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.MESSAGE_INDEX));
      com.garmin.fit.E8_2.e.e(new com.garmin.fit.I2_2("group", 0, 132, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.UINT16));
      // text is the only STRING field here. group and value are unsigned integers.
      com.garmin.fit.E8_2.e.e(new com.garmin.fit.I2_2("text", 1, 7, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.STRING));
      com.garmin.fit.E8_2.e.e(new com.garmin.fit.I2_2("value", 2, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.UINT32));
      com.garmin.fit.E8_2.e.e(new com.garmin.fit.I2_2("checksum", 252, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.CHECKSUM));
      com.garmin.fit.E8_2.e.e(new com.garmin.fit.I2_2("pad", 251, 13, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.BYTE));
   }
}

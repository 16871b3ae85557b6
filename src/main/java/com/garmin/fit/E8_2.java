/*
 * Sets up the "ui_bar_graph_option" layout, number 77, as a static Mesg template that the static
 * block fills in source order. The constructors forward a Mesg to the superclass.
 */
package com.garmin.fit;

public final class E8_2 extends Mesg {

   public static final com.garmin.fit.Mesg e = new com.garmin.fit.Mesg("ui_bar_graph_option", 77);

   public E8_2(final com.garmin.fit.Mesg mesg) {
      super(mesg);
   }
   // The int argument is not used.
   public E8_2(final com.garmin.fit.Mesg mesg, final int i) {
      super(mesg);
   }

   static {
      // message_index (254) takes position 0, so group, text and value sit at positions 1 to 3,
      // each one above its number.
      com.garmin.fit.E8_2.e.addField(new com.garmin.fit.Field("message_index", 254, 132, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.MESSAGE_INDEX));
      com.garmin.fit.E8_2.e.addField(new com.garmin.fit.Field("group", 0, 132, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT16));
      com.garmin.fit.E8_2.e.addField(new com.garmin.fit.Field("text", 1, 7, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.STRING));
      com.garmin.fit.E8_2.e.addField(new com.garmin.fit.Field("value", 2, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT32));
      com.garmin.fit.E8_2.e.addField(new com.garmin.fit.Field("checksum", 252, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.CHECKSUM));
      com.garmin.fit.E8_2.e.addField(new com.garmin.fit.Field("pad", 251, 13, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.BYTE));
   }
}

/*
 * Describes the "menu_item" layout, number 182, by filling a shared static Mesg template in source
 * order from the static block. The constructors forward a Mesg to the superclass.
 */
package com.garmin.fit;

public final class E4_2 extends Mesg {

   public static final com.garmin.fit.Mesg e = new com.garmin.fit.Mesg("menu_item", 182);

   public E4_2(final com.garmin.fit.Mesg mesg) {
      super(mesg);
   }
   // The int argument is not used.
   public E4_2(final com.garmin.fit.Mesg mesg, final int i) {
      super(mesg);
   }

   static {
      // message_index (254) is added first, so it takes position 0. parent_index below reuses the
      // same MESSAGE_INDEX profile type.
      com.garmin.fit.E4_2.e.addField(new com.garmin.fit.Field("message_index", 254, 132, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.MESSAGE_INDEX));
      com.garmin.fit.E4_2.e.addField(new com.garmin.fit.Field("message_number", 0, 132, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT16));
      com.garmin.fit.E4_2.e.addField(new com.garmin.fit.Field("field_number", 1, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT8));
      com.garmin.fit.E4_2.e.addField(new com.garmin.fit.Field("parent_index", 2, 132, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.MESSAGE_INDEX));
      // applicability is the only field typed FIELD_CONFIG_APPLICABILITY, and its third Field
      // argument, 10, differs from every other field in this message.
      com.garmin.fit.E4_2.e.addField(new com.garmin.fit.Field("applicability", 3, 10, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.FIELD_CONFIG_APPLICABILITY));
      com.garmin.fit.E4_2.e.addField(new com.garmin.fit.Field("checksum", 252, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.CHECKSUM));
      com.garmin.fit.E4_2.e.addField(new com.garmin.fit.Field("pad", 251, 13, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.BYTE));
   }
}

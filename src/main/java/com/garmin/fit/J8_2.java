/*
 * Defines the ui_response_option message, number 67: a message_index at 254, a group number and
 * option text on the shared template e; the constructors hand a given Mesg to the superclass.
 */
package com.garmin.fit;

public final class J8_2 extends Mesg {

   public static final Mesg e = new Mesg("ui_response_option", 67);

   static {
      // Fields
      e.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      e.addField(new Field("group", 0, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("text", 1, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public J8_2(Mesg mesg) {
      super(mesg);
   }

   /**
    * The int argument is unused.
    */
   public J8_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}

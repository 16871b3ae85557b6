/*
 * Defines global FIT message 502, faceit_watchface_slots, as one static Mesg template. The static
 * initializer fills it once, when the class loads. It holds a message index, three string slots
 * numbered 0 to 2, and checksum and pad entries.
 */
package com.garmin.fit;

/**
 * Implementation of FIT message faceit_watchface_slots.
 */
public final class v2_2 extends Mesg {

   public static final Mesg e = new Mesg("faceit_watchface_slots", 502);

   static {
      e.addField(new Field("message_index", 254, Fit.BASE_TYPE_UINT16, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));

      // Each slot is a string with scale 1.0 and offset 0.0, so the text is stored and read back
      // as it is.
      e.addField(new Field("slot1", 0, Fit.BASE_TYPE_STRING, 1.0, 0.0, "", false, Profile.Type.STRING));

      e.addField(new Field("slot2", 1, Fit.BASE_TYPE_STRING, 1.0, 0.0, "", false, Profile.Type.STRING));

      e.addField(new Field("slot3", 2, Fit.BASE_TYPE_STRING, 1.0, 0.0, "", false, Profile.Type.STRING));

      e.addField(new Field("checksum", 252, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, Fit.BASE_TYPE_BYTE, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   public v2_2(final Mesg mesg) {
      super(mesg);
   }

   public v2_2(final Mesg mesg, int i) {
      super(mesg);
   }


}

/*
 * Builds the shared "bat_profile" message template, number 236, and lists its fields in a static
 * block that runs once when the class loads. The two constructors only wrap a given Mesg by
 * handing it to the Mesg constructor.
 */
package com.garmin.fit;

public final class L_2 extends Mesg {

   /**
    * The one shared template. The static block below fills it before any outside code can read it.
    */
   public static final Mesg e = new Mesg("bat_profile", 236);

   static {
      // Fields 0 to 6 come first, then checksum as 252 and pad as 251.
      e.addField(new Field("index", 0, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      e.addField(new Field("friendly_name", 1, 7, 1.0D, 0.0D, "", false, Profile.Type.STRING));
      e.addField(new Field("length", 2, 136, 1.0D, 0.0D, "cm", false, Profile.Type.FLOAT32));
      e.addField(new Field("weight", 3, 136, 1.0D, 0.0D, "kg", false, Profile.Type.FLOAT32));
      e.addField(new Field("material", 4, 0, 1.0D, 0.0D, "", false, Profile.Type.BAT_MATERIAL));
      e.addField(new Field("status", 5, 132, 1.0D, 0.0D, "", false, Profile.Type.RECORD_SYNC_STATUS));
      e.addField(new Field("last_mod_time", 6, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public L_2(Mesg mesg) {
      super(mesg);
   }

   // The extra argument is accepted but not used.
   public L_2(Mesg mesg, int extra) {
      super(mesg);
   }
}

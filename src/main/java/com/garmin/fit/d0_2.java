/*
 * Defines the template for global message 180, bikelight_button_settings, as five boolean fields
 * plus checksum and pad on the shared Mesg in e.
 */
package com.garmin.fit;

/**
 * Implements the bikelight_button_settings FIT message.
 */
public final class d0_2 extends Mesg {

   public static final Mesg e = new Mesg("bikelight_button_settings", 180);

   static {
      // Each light mode flag uses base type 0, the FIT enum code, with the BOOL profile type, so
      // it takes one byte. Their field numbers run 0 to 4 in the order added.
      e.addField(new Field("overdrive", 0, 0, 1, 0, "", false, Profile.Type.BOOL));

      e.addField(new Field("high", 1, 0, 1, 0, "", false, Profile.Type.BOOL));

      e.addField(new Field("medium", 2, 0, 1, 0, "", false, Profile.Type.BOOL));

      e.addField(new Field("low", 3, 0, 1, 0, "", false, Profile.Type.BOOL));

      e.addField(new Field("flashing", 4, 0, 1, 0, "", false, Profile.Type.BOOL));

      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public d0_2(final Mesg mesg) {
      super(mesg);
   }

   public d0_2(final Mesg mesg, int ignored) {
      super(mesg);
   }


}

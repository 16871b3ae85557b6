/*
 * Defines the eqn_horse_aaep_info template, message number 483, which pairs a timestamp with one
 * microchip value. Readers take field layouts from the static e built below.
 */
package com.garmin.fit;

public final class Q1_2 extends Mesg {

   public Q1_2(Mesg mesg) {
      super(mesg);
   }

   public Q1_2(Mesg mesg, int i) {
      super(mesg);
   }

   public static final Mesg e;

   static {
      e = new Mesg("eqn_horse_aaep_info", 483);
      e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
      // Typed UINT64, so the whole value needs a Java long.
      e.addField(new Field("microchip", 0, 143, 1.0D, 0.0D, "", false, Profile.Type.UINT64));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }
}

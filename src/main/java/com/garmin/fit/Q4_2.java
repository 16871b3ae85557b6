/*
 * Defines the monitoring_environment template, message number 279, which pairs a timestamp with an
 * enhanced altitude.
 */
package com.garmin.fit;

public final class Q4_2 extends Mesg {

   public Q4_2(Mesg mesg) {
      super(mesg);
   }

   public Q4_2(Mesg mesg, int i) {
      super(mesg);
   }

   public static final Mesg e;

   static {
      e = new Mesg("monitoring_environment", 279);
      e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
      // Uses value = raw / 5 − 500. Raw 3000 gives 100 m and raw 0 gives −500 m, so the offset
      // lets an unsigned raw value hold altitudes below zero.
      e.addField(new Field("enhanced_altitude", 0, 134, 5.0D, 500.0D, "m", false, Profile.Type.UINT32));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }
}

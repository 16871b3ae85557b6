/*
 * Fills the eqn_pvt_summary template (global number 498) at class load. It holds a timestamp, two
 * unsigned 32-bit counters, and checksum and pad. The constructors only forward a Mesg to the
 * superclass constructor.
 */
package com.garmin.fit;

public final class a2_2 extends Mesg {

   public static final Mesg e = new Mesg("eqn_pvt_summary", 498);

   static {
      a2_2.e.addField(new Field("timestamp", 253, 134, (double)1.0F, (double)0.0F, "s", false, Profile.Type.DATE_TIME));
      a2_2.e.addField(new Field("sensor_pvt_count", 0, 134, (double)1.0F, (double)0.0F, "", false, Profile.Type.UINT32));
      a2_2.e.addField(new Field("app_pvt_count", 1, 134, (double)1.0F, (double)0.0F, "", false, Profile.Type.UINT32));
      a2_2.e.addField(new Field("checksum", 252, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.CHECKSUM));
      a2_2.e.addField(new Field("pad", 251, 13, (double)1.0F, (double)0.0F, "", false, Profile.Type.BYTE));
   }

   public a2_2(Mesg mesg) {
      super(mesg);
   }

   public a2_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}

/*
 * Builds the hsa_step_data template (global number 304) at class load. It holds a timestamp, a
 * processing interval in seconds, a 32-bit step count, and checksum and pad. Both constructors
 * pass a Mesg to the superclass.
 */
package com.garmin.fit;

public final class a4_2 extends Mesg {

   public static final Mesg e = new Mesg("hsa_step_data", 304);

   static {
      a4_2.e.addField(new Field("timestamp", 253, 134, (double)1.0F, (double)0.0F, "s", false, Profile.Type.DATE_TIME));
      a4_2.e.addField(new Field("processing_interval", 0, 132, (double)1.0F, (double)0.0F, "s", false, Profile.Type.UINT16));
      a4_2.e.addField(new Field("steps", 1, 134, (double)1.0F, (double)0.0F, "steps", false, Profile.Type.UINT32));
      a4_2.e.addField(new Field("checksum", 252, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.CHECKSUM));
      a4_2.e.addField(new Field("pad", 251, 13, (double)1.0F, (double)0.0F, "", false, Profile.Type.BYTE));
   }

   public a4_2(Mesg mesg) {
      super(mesg);
   }

   public a4_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}

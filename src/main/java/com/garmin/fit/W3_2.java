/*
 * Describes message 516, "hsa_hrv_rmssd_values", as a static Mesg template. Its value field uses
 * scale 100, so a raw 4250 reads as 42.5 ms, while processing_interval counts whole seconds.
 */
package com.garmin.fit;

public final class W3_2 extends Mesg {

   public static final Mesg e = new Mesg("hsa_hrv_rmssd_values", 516);

   static {
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      e.addField(new Field("processing_interval", 0, 132, 1.0, 0.0, "s", false, Profile.Type.UINT16));
      e.addField(new Field("value", 1, 132, 100.0, 0.0, "ms", false, Profile.Type.UINT16));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public W3_2(Mesg mesg) {
      super(mesg);
   }

   public W3_2(Mesg mesg, int i) {
      super(mesg);
   }
}

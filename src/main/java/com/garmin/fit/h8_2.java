/*
 * Defines the timing_gate_info message, global number 434, in the shared template e. The template
 * holds a version, a sport pair, and the gate dimensions.
 */
package com.garmin.fit;

public final class h8_2  extends Mesg {
   public static final Mesg e = new Mesg("timing_gate_info",  434);
   static
   {
      // Scale 100 means a raw 250 reads as 2.50.
      e.addField(new Field("version", 0, 132, 100.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("sport", 1, 0, 1.0, 0.0, "", false, Profile.Type.SPORT));
      e.addField(new Field("sub_sport", 2, 0, 1.0, 0.0, "", false, Profile.Type.SUB_SPORT));
      // With scale 1 and offset 0, the raw width and length are already whole metres.
      e.addField(new Field("width", 3, 132, 1.0, 0.0, "m", false, Profile.Type.UINT16));
      e.addField(new Field("length", 4, 132, 1.0, 0.0, "m", false, Profile.Type.UINT16));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

    public h8_2(Mesg mesg) {
        super(mesg);
    }

    public h8_2(Mesg mesg, int ignored) {
        super(mesg);
    }
}

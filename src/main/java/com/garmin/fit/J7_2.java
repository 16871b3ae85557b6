/*
 * Defines the strain_temp_cal_convergence message, number 249, with unsigned temperature and vex
 * fields and a signed offset, none of which carries units or scaling.
 */
package com.garmin.fit;

public final class J7_2 extends Mesg {

   public static final Mesg e = new Mesg("strain_temp_cal_convergence", 249);

   static {
      // Fields
      e.addField(new Field("temperature", 0, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("vex", 1, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      // Offset is the only signed field here, so it can hold negative values.
      e.addField(new Field("offset", 2, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public J7_2(Mesg mesg) {
      super(mesg);
   }

   public J7_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}

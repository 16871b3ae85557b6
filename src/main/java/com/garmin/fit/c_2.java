/*
 * Defines the template for global message 252, accel_temp_cal_convergence, pairing an unsigned
 * temperature with a signed offset on the shared Mesg in e.
 */
package com.garmin.fit;

/**
 * Implements the accel_temp_cal_convergence FIT message.
 */
public final class c_2 extends Mesg {

   public static final Mesg e = new Mesg("accel_temp_cal_convergence", 252);

   static {
      e.addField(new Field("temperature", 0, 132, 1, 0, "", false, Profile.Type.UINT16));

      // offset uses base type 131, the signed 16-bit code, so unlike the unsigned temperature
      // above it spans -32768 to 32767.
      e.addField(new Field("offset", 1, 131, 1, 0, "", false, Profile.Type.SINT16));

      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public c_2(final Mesg mesg) {
      super(mesg);
   }

   public c_2(final Mesg mesg, int ignored) {
      super(mesg);
   }


}

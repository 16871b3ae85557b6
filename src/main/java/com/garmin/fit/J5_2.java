/*
 * Defines the rally_mlr_strain_cal message, number 351: forces in newtons, an offset and four
 * coefficients, vex_offset, pedal_pco, temperature, g range and handedness, registered in
 * field-number order 0 to 12 on the shared template e; the constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class J5_2 extends Mesg {

   public static final Mesg e = new Mesg("rally_mlr_strain_cal", 351);

   static {
      // Fields
      e.addField(new Field("force", 0, 136, 1.0, 0.0, "N", false, Profile.Type.FLOAT32));
      e.addField(new Field("hanger", 1, 136, 1.0, 0.0, "N", false, Profile.Type.FLOAT32));
      e.addField(new Field("pedal_weight", 2, 136, 1.0, 0.0, "N", false, Profile.Type.FLOAT32));
      // Offset is in lsb, while the four coefficients below convert lsb to N or N*mm.
      e.addField(new Field("offset", 3, 136, 1.0, 0.0, "lsb", false, Profile.Type.FLOAT32));
      e.addField(new Field("fp_coef", 4, 136, 1.0, 0.0, "N/lsb", false, Profile.Type.FLOAT32));
      e.addField(new Field("fn_coef", 5, 136, 1.0, 0.0, "N/lsb", false, Profile.Type.FLOAT32));
      e.addField(new Field("mp_coef", 6, 136, 1.0, 0.0, "N*mm/lsb", false, Profile.Type.FLOAT32));
      e.addField(new Field("mn_coef", 7, 136, 1.0, 0.0, "N*mm/lsb", false, Profile.Type.FLOAT32));
      e.addField(new Field("vex_offset", 8, 132, 1.0, 0.0, "lsb", false, Profile.Type.UINT16));
      e.addField(new Field("pedal_pco", 9, 136, 1.0, 0.0, "mm", false, Profile.Type.FLOAT32));
      // Scale 32 stores kelvin in 1/32 steps, so a raw 9600 reads as 300 K.
      e.addField(new Field("temperature", 10, 132, 32.0, 0.0, "K", false, Profile.Type.UINT16));
      e.addField(new Field("g_range", 11, 2, 1.0, 0.0, "g", false, Profile.Type.UINT8));
      e.addField(new Field("handedness", 12, 0, 1.0, 0.0, "", false, Profile.Type.SIDE));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public J5_2(Mesg mesg) {
      super(mesg);
   }

   /**
    * Ignores its int argument.
    */
   public J5_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}

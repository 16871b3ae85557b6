/*
 * Describes message 442, "rally_x10_strain_tempcal", as a static template of six calibration
 * values with no timestamp. Each value uses scale 1 and offset 0, so stored floats are reported
 * unchanged.
 */
package com.garmin.fit;

public final class W5_2 extends Mesg {

   public static final Mesg e = new Mesg("rally_x10_strain_tempcal", 442);

   static {
      // All six fields are typed FLOAT32, so fractional offsets and coefficients are stored
      // directly rather than through an integer scale as in the other messages here.
      e.addField(new Field("temp_offset", 0, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      e.addField(new Field("strain_offset", 1, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      e.addField(new Field("ip_temp_coef", 2, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      e.addField(new Field("in_temp_coef", 3, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      e.addField(new Field("op_temp_coef", 4, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      e.addField(new Field("on_temp_coef", 5, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public W5_2(Mesg mesg) {
      super(mesg);
   }

   public W5_2(Mesg mesg, int i) {
      super(mesg);
   }
}

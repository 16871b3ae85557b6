/*
 * Defines the rally_x10_accel_tempcal message, global number 443, as a static template of five
 * float fields plus checksum and pad. The template is created once when the class is first
 * initialized.
 */
package com.garmin.fit;

public final class L5_2 extends Mesg {
  public L5_2(Mesg parent) {
    super(parent);
  }

  public L5_2(Mesg parent, int localNum) {
    super(parent);
  }

  public static final Mesg e;
  static {
    e = new Mesg("rally_x10_accel_tempcal", 443);
    // All five values use scale 1 and offset 0, so the decoded floats equal the stored ones.
    e.addField(new Field("temp_offset", 0, 136, 1.0d, 0.0d, "", false, Profile.Type.FLOAT32));
    e.addField(new Field("accel_offset", 1, 136, 1.0d, 0.0d, "", false, Profile.Type.FLOAT32));
    e.addField(new Field("ax_temp_coef", 2, 136, 1.0d, 0.0d, "", false, Profile.Type.FLOAT32));
    e.addField(new Field("ay_temp_coef", 3, 136, 1.0d, 0.0d, "", false, Profile.Type.FLOAT32));
    e.addField(new Field("az_temp_coef", 4, 136, 1.0d, 0.0d, "", false, Profile.Type.FLOAT32));
    e.addField(new Field("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.Type.CHECKSUM));
    e.addField(new Field("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE));
  }
}

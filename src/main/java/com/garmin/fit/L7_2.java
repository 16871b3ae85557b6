/*
 * Builds the strain_temp_cal_start message template, global number 247, with two unsigned 16-bit
 * fields plus checksum and pad, once at class initialization.
 */
package com.garmin.fit;

public final class L7_2 extends Mesg {
  public L7_2(Mesg parent) {
    super(parent);
  }

  public L7_2(Mesg parent, int localNum) {
    super(parent);
  }

  public static final Mesg e;
  static {
    e = new Mesg("strain_temp_cal_start", 247);
    // Both fields use scale 1 and offset 0, so raw and decoded values match.
    e.addField(new Field("vex_start_offset", 0, 132, 1.0d, 0.0d, "", false, Profile.Type.UINT16));
    e.addField(new Field("num_points", 1, 132, 1.0d, 0.0d, "", false, Profile.Type.UINT16));
    e.addField(new Field("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.Type.CHECKSUM));
    e.addField(new Field("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE));
  }
}

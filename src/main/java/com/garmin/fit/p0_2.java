/*
 * Models the bridge_temp_cal_convergence message, number 120, as a Mesg subclass whose template e
 * gets eight named fields, then checksum and pad, in a static block run at class load.
 */
package com.garmin.fit;

public final class p0_2 extends Mesg {
  /**
   * In the field list the three temp fields pass 32 and offset_diff passes 16 where the others
   * pass 1, so that argument has to be kept per field when editing.
   */
  public static final Mesg e = new Mesg("bridge_temp_cal_convergence", 120);

  static {
    // temp_start
    e.addField(new Field("temp_start", 0, 132, 32, 0, "", false, Profile.Type.UINT16));

    // vex_start
    e.addField(new Field("vex_start", 1, 132, 1, 0, "", false, Profile.Type.UINT16));

    // temp_end
    e.addField(new Field("temp_end", 2, 132, 32, 0, "", false, Profile.Type.UINT16));

    // vex_end
    e.addField(new Field("vex_end", 3, 132, 1, 0, "", false, Profile.Type.UINT16));

    // temp_converge
    e.addField(new Field("temp_converge", 4, 132, 32, 0, "", false, Profile.Type.UINT16));

    // vex_converge
    e.addField(new Field("vex_converge", 5, 132, 1, 0, "", false, Profile.Type.UINT16));

    // offset_diff
    e.addField(new Field("offset_diff", 6, 131, 16, 0, "", false, Profile.Type.SINT16));

    // num_samples
    e.addField(new Field("num_samples", 7, 132, 1, 0, "", false, Profile.Type.UINT16));

    e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
    e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
  }

  public p0_2(final Mesg mesg) {
    super(mesg);
  }

  // The int argument is not used.
  public p0_2(final Mesg mesg, final int i) {
    super(mesg);
  }
}

package com.garmin.fit;

/**
 * Scales turn raw integers into units. For example, fractional_timestamp 16384/32768 = 0.5 s, mass
 * 17920/256 = 70 kg, and pco 160/16 = 10 mm.
 */
public final class p7_2 extends Mesg {
  public static final Mesg e = new Mesg("spindle_do_spin_cal", 92);

  static {
    // timestamp
    e.addField(new Field("timestamp", 253, 134, 1, 0, "s", false, Profile.Type.DATE_TIME));

    // fractional_timestamp
    e.addField(new Field("fractional_timestamp", 0, 132, 32768, 0, "s", false, Profile.Type.UINT16));

    // pco
    e.addField(new Field("pco", 1, 131, 16, 0, "mm", false, Profile.Type.SINT16));

    // mass
    e.addField(new Field("mass", 2, 132, 256, 0, "kg", false, Profile.Type.UINT16));

    // index
    e.addField(new Field("index", 3, 2, 1, 0, "", false, Profile.Type.UINT8));

    // g_range
    e.addField(new Field("g_range", 4, 2, 1, 0, "", false, Profile.Type.UINT8));

    e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
    e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
  }

  /**
   * Wraps a Mesg as this message type.
   */
  public p7_2(final Mesg mesg) {
    super(mesg);
  }

  // The int argument is not used.
  public p7_2(final Mesg mesg, final int i) {
    super(mesg);
  }
}

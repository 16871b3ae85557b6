/*
 * Gives the gpe_ephemeris_stats message, number 394, a Mesg subclass whose static template e holds
 * a timestamp, seven ephemeris fields, checksum and pad; the constructors only wrap an existing
 * Mesg.
 */
package com.garmin.fit;

public final class p3_2 extends Mesg {
  /**
   * Of its fields, only seed_position_lat and seed_position_long carry a unit string, semicircles,
   * and only they use a signed profile type; the rest pass an empty unit.
   */
  public static final Mesg e = new Mesg("gpe_ephemeris_stats", 394);

  static {
    // timestamp
    e.addField(new Field("timestamp", 253, 134, 1, 0, "", false, Profile.Type.DATE_TIME));

    // valid
    e.addField(new Field("valid", 0, 0, 1, 0, "", false, Profile.Type.BOOL));

    // start_time
    e.addField(new Field("start_time", 1, 134, 1, 0, "", false, Profile.Type.DATE_TIME));

    // end_time
    e.addField(new Field("end_time", 2, 134, 1, 0, "", false, Profile.Type.DATE_TIME));

    // seed_time
    e.addField(new Field("seed_time", 3, 134, 1, 0, "", false, Profile.Type.DATE_TIME));

    // seed_position_lat
    e.addField(new Field("seed_position_lat", 4, 133, 1, 0, "semicircles", false, Profile.Type.SINT32));

    // seed_position_long
    e.addField(new Field("seed_position_long", 5, 133, 1, 0, "semicircles", false, Profile.Type.SINT32));

    // gpe_type
    e.addField(new Field("gpe_type", 6, 0, 1, 0, "", false, Profile.Type.GPE_EPHEMERIS_TYPE));

    e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
    e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
  }

  public p3_2(final Mesg mesg) {
    super(mesg);
  }

  // The int argument is not used.
  public p3_2(final Mesg mesg, final int i) {
    super(mesg);
  }
}

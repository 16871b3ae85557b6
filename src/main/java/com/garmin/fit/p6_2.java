/*
 * Models the running_economy message, number 496, as a Mesg subclass whose template e holds
 * timestamp, local_timestamp, score, classification, checksum and pad, added once at class load.
 */
package com.garmin.fit;

public final class p6_2 extends Mesg {
  public static final Mesg e = new Mesg("running_economy", 496);

  static {
    // timestamp
    e.addField(new Field("timestamp", 253, 134, 1, 0, "", false, Profile.Type.DATE_TIME));

    // local_timestamp
    e.addField(new Field("local_timestamp", 0, 134, 1, 0, "", false, Profile.Type.LOCAL_DATE_TIME));

    // score
    e.addField(new Field("score", 1, 132, 1, 0, "", false, Profile.Type.UINT16));

    // classification
    e.addField(new Field("classification", 2, 0, 1, 0, "", false, Profile.Type.RUNNING_ECONOMY_CLASSIFICATION));

    e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
    e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
  }

  /**
   * Both constructors reach the same superclass call, so they build the same object for a given
   * Mesg.
   */
  public p6_2(final Mesg mesg) {
    super(mesg);
  }

  // The int argument is not used.
  public p6_2(final Mesg mesg, final int i) {
    super(mesg);
  }
}

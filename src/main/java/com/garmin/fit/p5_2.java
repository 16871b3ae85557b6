/*
 * Sets up the optimal_sleep_window_results message, number 506, as a Mesg subclass whose template
 * e is built once at class load with a timestamp, six result fields, checksum and pad.
 */
package com.garmin.fit;

public final class p5_2 extends Mesg {
  /**
   * Five of the six result fields are UINT16 values labeled minutes; feedback alone uses its own
   * profile type and no unit.
   */
  public static final Mesg e = new Mesg("optimal_sleep_window_results", 506);

  static {
    // timestamp
    e.addField(new Field("timestamp", 253, 134, 1, 0, "", false, Profile.Type.DATE_TIME));

    // sleep_need_baseline
    e.addField(new Field("sleep_need_baseline", 0, 132, 1, 0, "minutes", false, Profile.Type.UINT16));

    // sleep_window_start
    e.addField(new Field("sleep_window_start", 1, 132, 1, 0, "minutes", false, Profile.Type.UINT16));

    // sleep_window_end
    e.addField(new Field("sleep_window_end", 2, 132, 1, 0, "minutes", false, Profile.Type.UINT16));

    // feedback
    e.addField(new Field("feedback", 3, 0, 1, 0, "", false, Profile.Type.OPTIMAL_SLEEP_WINDOW_FEEDBACK));

    // ideal_sleep_window_midpoint
    e.addField(new Field("ideal_sleep_window_midpoint", 4, 132, 1, 0, "minutes", false, Profile.Type.UINT16));

    // previous_night_sleep_midpoint
    e.addField(new Field("previous_night_sleep_midpoint", 5, 132, 1, 0, "minutes", false, Profile.Type.UINT16));

    e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
    e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
  }

  /**
   * The wrapped Mesg is not checked against this template's name or number.
   */
  public p5_2(final Mesg mesg) {
    super(mesg);
  }

  // The int argument is not used.
  public p5_2(final Mesg mesg, final int i) {
    super(mesg);
  }
}

/*
 * Holds the session_state message template, global number 60, with start and stop times in
 * seconds, built once in the static block.
 */
package com.garmin.fit;

public final class L6 extends Mesg {
  public L6(Mesg parent) {
    super(parent);
  }

  public L6(Mesg parent, int localNum) {
    super(parent);
  }

  public static final Mesg e;
  static {
    e = new Mesg("session_state", 60);
    // Start time is a UINT8 while stop time is a UINT16, so the start field holds only one byte.
    e.addField(new Field("start_time", 0, 2, 1.0d, 0.0d, "s", false, Profile.Type.UINT8));
    e.addField(new Field("stop_time", 1, 132, 1.0d, 0.0d, "s", false, Profile.Type.UINT16));
    e.addField(new Field("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.Type.CHECKSUM));
    e.addField(new Field("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE));
  }
}

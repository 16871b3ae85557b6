/*
 * Builds the endurance_score_contributor message template, global number 404, once at class load.
 * It holds timestamp, sport, sub-sport, group and contribution fields, plus checksum and pad
 * entries.
 */
package com.garmin.fit;

public final class L1_2 extends Mesg {
  public L1_2(Mesg parent) {
    super(parent);
  }

  public L1_2(Mesg parent, int localNum) {
    super(parent);
  }

  public static final Mesg e;
  static {
    e = new Mesg("endurance_score_contributor", 404);
    e.addField(new Field("timestamp", 253, 134, 1.0d, 0.0d, "", false, Profile.Type.DATE_TIME));
    e.addField(new Field("sport", 0, 0, 1.0d, 0.0d, "", false, Profile.Type.SPORT));
    e.addField(new Field("sub_sport", 1, 0, 1.0d, 0.0d, "", false, Profile.Type.SUB_SPORT));
    e.addField(new Field("group", 2, 0, 1.0d, 0.0d, "", false, Profile.Type.ENDURANCE_SCORE_CONTRIBUTOR_GROUP));
    // Contribution has scale 100, so a raw 2550 decodes as 25.5.
    e.addField(new Field("contribution", 3, 132, 100.0d, 0.0d, "", false, Profile.Type.UINT16));
    e.addField(new Field("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.Type.CHECKSUM));
    e.addField(new Field("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE));
  }
}

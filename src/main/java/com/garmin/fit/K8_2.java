/*
 * Declares the underwater_waypoint message layout, global number 414, as a static template Mesg
 * built once when the class loads. The two constructors only wrap an existing parent Mesg and add
 * no fields of their own.
 */
package com.garmin.fit;

public final class K8_2 extends Mesg {
  public K8_2(Mesg parent) {
    super(parent);
  }

  public K8_2(Mesg parent, int localNum) {
    super(parent);
  }

  /**
   * Shared, field-complete definition read by every user of this class, so any change to it is
   * seen everywhere.
   */
  public static final Mesg e;
  static {
    e = new Mesg("underwater_waypoint", 414);
    e.addField(new Field("timestamp", 253, 134, 1.0d, 0.0d, "", false, Profile.Type.DATE_TIME));
    e.addField(new Field("waypoint_type", 0, 0, 1.0d, 0.0d, "", false, Profile.Type.UNDERWATER_WAYPOINT_TYPE));
    // Depth is stored as an unsigned integer with scale 1000, so under the usual FIT rule a raw
    // 12500 decodes as 12.5 m.
    e.addField(new Field("depth", 1, 134, 1000.0d, 0.0d, "m", false, Profile.Type.UINT32));
    e.addField(new Field("position_lat", 2, 133, 1.0d, 0.0d, "semicircles", false, Profile.Type.SINT32));
    e.addField(new Field("position_long", 3, 133, 1.0d, 0.0d, "semicircles", false, Profile.Type.SINT32));
    e.addField(new Field("source_name", 4, 7, 1.0d, 0.0d, "", false, Profile.Type.STRING));
    e.addField(new Field("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.Type.CHECKSUM));
    e.addField(new Field("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE));
  }
}

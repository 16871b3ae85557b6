/*
 * Defines the rally_x10_accel_cal message, number 439: an offset in lsb, a gain in m/s^2 per lsb,
 * a temperature in degrees C and a g range.
 */
package com.garmin.fit;

public final class K5_2 extends Mesg {

   public static final Mesg e = new Mesg("rally_x10_accel_cal", 439);

   static {
      // Fields
      e.addField(new Field("offset", 0, 136, 1.0, 0.0, "lsb", false, Profile.Type.FLOAT32));
      // Gain and offset are stored as unscaled floats, so their values are read as written.
      e.addField(new Field("gain", 1, 136, 1.0, 0.0, "m/s^2/lsb", false, Profile.Type.FLOAT32));
      e.addField(new Field("temperature", 2, 136, 1.0, 0.0, "degrees C", false, Profile.Type.FLOAT32));
      e.addField(new Field("g_range", 3, 2, 1.0, 0.0, "g", false, Profile.Type.UINT8));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public K5_2(Mesg mesg) {
      super(mesg);
   }

   public K5_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}

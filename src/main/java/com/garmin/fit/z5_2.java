/*
 * Builds the power_curve message layout, number 280, once at class load into the shared static e.
 * It pairs a curve type and duration with a power value and an exclude flag, and its constructors
 * pass a Mesg to the superclass.
 */
package com.garmin.fit;

public final class z5_2 extends Mesg {

   public static final Mesg e;;
   static {

      Field f;
      e = new Mesg("power_curve", 280);

      f = new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME);
      e.addField(f);

      f = new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX);
      e.addField(f);

      f = new Field("type", 0, 0, 1.0, 0.0, "", false, Profile.Type.POWER_CURVE);
      e.addField(f);

      // Duration is labelled seconds and power watts, both with scale 1 and offset 0, so raw
      // values read unchanged.
      f = new Field("duration", 1, 132, 1.0, 0.0, "s", false, Profile.Type.UINT16);
      e.addField(f);

      f = new Field("power", 2, 132, 1.0, 0.0, "watts", false, Profile.Type.UINT16);
      e.addField(f);

      f = new Field("exclude", 3, 0, 1.0, 0.0, "", false, Profile.Type.BOOL);
      e.addField(f);

      f = new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM);
      e.addField(f);

      f = new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE);
      e.addField(f);
   }   

   public z5_2(Mesg mesg) {
      super(mesg);
   }

   public z5_2(Mesg mesg, int i) {
      super(mesg);
   }
}

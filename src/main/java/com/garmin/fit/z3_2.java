/*
 * Defines the handheld_dashboard message layout, number 511, as the static e, filled once at class
 * load. Instances wrap an existing Mesg.
 */
package com.garmin.fit;

public final class z3_2 extends Mesg {

   public static final Mesg e;;
   static {

      Field f;
      e = new Mesg("handheld_dashboard", 511);

      // Field numbers 0 to 2 belong to this message, and 252 and 251 below carry the checksum and
      // pad.
      f = new Field("data_screen_type", 0, 0, 1.0, 0.0, "", false, Profile.Type.DATA_SCREEN);
      e.addField(f);

      f = new Field("dash_page", 1, 2, 1.0, 0.0, "", false, Profile.Type.HANDHELD_DASHBOARD_PAGE);
      e.addField(f);

      f = new Field("field_display_ext", 2, 132, 1.0, 0.0, "", false, Profile.Type.DISPLAY_FIELD_EXTENDED);
      e.addField(f);

      f = new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM);
      e.addField(f);

      f = new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE);
      e.addField(f);
   }   

   public z3_2(Mesg mesg) {
      super(mesg);
   }

   public z3_2(Mesg mesg, int i) {
      super(mesg);
   }
}

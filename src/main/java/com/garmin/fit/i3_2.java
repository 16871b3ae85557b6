/*
 * Defines the gnss_fix_info message, global number 499, as a static template e that is built at
 * class load. Its fields hold fix and convergence times in whole seconds, a lost-fix count, and
 * UINT8 ephemeris values.
 */
package com.garmin.fit;

public final class i3_2  extends Mesg {
   public static final Mesg e = new Mesg("gnss_fix_info",  499);
   static
   {
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      // The four fix and convergence times are UINT16 with scale 1, so each raw value is a whole
      // number of seconds.
      e.addField(new Field("raw_gps_3d_fix_time", 0, 132, 1.0, 0.0, "s", false, Profile.Type.UINT16));
      e.addField(new Field("garmin_pvt_solution_3d_fix_time", 1, 132, 1.0, 0.0, "s", false, Profile.Type.UINT16));
      e.addField(new Field("wbl_convergence_3d_time", 2, 132, 1.0, 0.0, "s", false, Profile.Type.UINT16));
      e.addField(new Field("stable_wbl_convergence_3d_time", 3, 132, 1.0, 0.0, "s", false, Profile.Type.UINT16));
      // This is a count, so it has no units and no scaling.
      e.addField(new Field("lost_fix_count_after_wbl_convergence", 4, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      // The ephemeris fields that follow are single-byte UINT8 values with scale 1, so raw numbers
      // pass through unchanged.
      e.addField(new Field("used_ephemeris_raw_gps_3d_fix", 5, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("used_ephemeris_garmin_pvt_solution", 6, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("used_ephemeris_wbl_convergence", 7, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      // The three wbl_fix_used_ephemeris_age fields differ only by name and field number, 8 to 10.
      e.addField(new Field("wbl_fix_used_ephemeris_age_cpe_vendor", 8, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("wbl_fix_used_ephemeris_age_cpe_third_party", 9, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("wbl_fix_used_ephemeris_age_ape", 10, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

    public i3_2(Mesg mesg) {
        super(mesg);
    }

    public i3_2(Mesg mesg, int ignored) {
        super(mesg);
    }
}

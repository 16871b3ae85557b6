/*
 * Defines global FIT message 420, group_ride_competition_section, as a static Mesg template filled
 * at class load. It holds a 16-bit competition id, start and end distances in metres stored as
 * 32-bit floats, and checksum and pad entries.
 */
package com.garmin.fit;

/**
 * Implementation of FIT message group_ride_competition_section.
 */
public final class v3_2 extends Mesg {

   public static final Mesg e = new Mesg("group_ride_competition_section", 420);

   static {

      e.addField(new Field("competition_id", 0, Fit.BASE_TYPE_UINT16, 1.0, 0.0, "", false, Profile.Type.UINT16));

      // Scale 1.0 and offset 0.0 leave the float unchanged, so a stored 1500.0 reads as 1500.0 m.
      e.addField(new Field("start_distance", 1, Fit.BASE_TYPE_FLOAT32, 1.0, 0.0, "m", false, Profile.Type.FLOAT32));

      e.addField(new Field("end_distance", 2, Fit.BASE_TYPE_FLOAT32, 1.0, 0.0, "m", false, Profile.Type.FLOAT32));


      e.addField(new Field("checksum", 252, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, Fit.BASE_TYPE_BYTE, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   public v3_2(final Mesg mesg) {
      super(mesg);
   }

   public v3_2(final Mesg mesg, int i) {
      super(mesg);
   }


}

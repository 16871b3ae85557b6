/*
 * Defines the avtn_fly_info message, number 503, registering departure and arrival strings and a
 * min and max hobbs time in seconds on the shared template e.
 */
package com.garmin.fit;

public final class I_2 extends Mesg {

   public static final Mesg e = new Mesg("avtn_fly_info", 503);

   static {
      // Fields
      e.addField(new Field("departure_airport", 0, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      e.addField(new Field("arrival_airport", 1, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      // Scale 1.0 and offset 0.0 leave the value unconverted, so a raw 3600 reads as 3600 s.
      e.addField(new Field("min_hobbs_time", 2, 134, 1.0, 0.0, "s", false, Profile.Type.UINT32));
      e.addField(new Field("max_hobbs_time", 3, 134, 1.0, 0.0, "s", false, Profile.Type.UINT32));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public I_2(Mesg mesg) {
      super(mesg);
   }

   public I_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}

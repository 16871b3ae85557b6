/*
 * Builds the "area_course" layout, number 472, on a shared static Mesg template. The static block
 * adds the fields in source order during class initialization, and the constructors hand a Mesg to
 * the superclass.
 */
package com.garmin.fit;

public final class E_2 extends Mesg {

   /**
    * Must precede the static block, which calls addField on it.
    */
   public static final com.garmin.fit.Mesg e = new com.garmin.fit.Mesg("area_course", 472);

   public E_2(final com.garmin.fit.Mesg mesg) {
      super(mesg);
   }
   // The int argument is not used.
   public E_2(final com.garmin.fit.Mesg mesg, final int i) {
      super(mesg);
   }

   static {
      // message_index (254) and timestamp (253) come first, at positions 0 and 1. That puts area
      // through plowland_area_price, numbers 0 to 6, at positions 2 to 8.
      com.garmin.fit.E_2.e.addField(new com.garmin.fit.Field("message_index", 254, 132, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.MESSAGE_INDEX));
      com.garmin.fit.E_2.e.addField(new com.garmin.fit.Field("timestamp", 253, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.DATE_TIME));
      // All seven data fields are UINT32 with scale 1.0, offset 0.0 and no units, so they are
      // stored as raw integers with no unit attached here.
      com.garmin.fit.E_2.e.addField(new com.garmin.fit.Field("area", 0, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT32));
      com.garmin.fit.E_2.e.addField(new com.garmin.fit.Field("perimeter", 1, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT32));
      com.garmin.fit.E_2.e.addField(new com.garmin.fit.Field("slope_angle", 2, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT32));
      com.garmin.fit.E_2.e.addField(new com.garmin.fit.Field("area_price", 3, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT32));
      com.garmin.fit.E_2.e.addField(new com.garmin.fit.Field("distance", 4, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT32));
      com.garmin.fit.E_2.e.addField(new com.garmin.fit.Field("plowland_area", 5, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT32));
      com.garmin.fit.E_2.e.addField(new com.garmin.fit.Field("plowland_area_price", 6, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT32));
      com.garmin.fit.E_2.e.addField(new com.garmin.fit.Field("checksum", 252, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.CHECKSUM));
      com.garmin.fit.E_2.e.addField(new com.garmin.fit.Field("pad", 251, 13, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.BYTE));
   }
}

package com.garmin.fit;

/**
 * Definition for the "area_course" message, number 472. It has both message_index 254 and
 * timestamp 253 ahead of the data fields.
 */
public final class E_2 extends F4_2 {

   public static final com.garmin.fit.F4_2 e = new com.garmin.fit.F4_2("area_course", 472);

   public E_2(final com.garmin.fit.F4_2 mesg) {
      super(mesg);
   }
   // The int argument is not used.
   public E_2(final com.garmin.fit.F4_2 mesg, final int i) {
      super(mesg);
   }

   static {
      com.garmin.fit.E_2.e.e(new com.garmin.fit.I2_2("message_index", 254, 132, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.MESSAGE_INDEX));
      com.garmin.fit.E_2.e.e(new com.garmin.fit.I2_2("timestamp", 253, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.DATE_TIME));
      // All seven data fields are UINT32 with scale 1.0, offset 0.0 and no units string. That
      // includes the area and price pairs.
      com.garmin.fit.E_2.e.e(new com.garmin.fit.I2_2("area", 0, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.UINT32));
      com.garmin.fit.E_2.e.e(new com.garmin.fit.I2_2("perimeter", 1, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.UINT32));
      com.garmin.fit.E_2.e.e(new com.garmin.fit.I2_2("slope_angle", 2, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.UINT32));
      com.garmin.fit.E_2.e.e(new com.garmin.fit.I2_2("area_price", 3, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.UINT32));
      com.garmin.fit.E_2.e.e(new com.garmin.fit.I2_2("distance", 4, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.UINT32));
      com.garmin.fit.E_2.e.e(new com.garmin.fit.I2_2("plowland_area", 5, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.UINT32));
      com.garmin.fit.E_2.e.e(new com.garmin.fit.I2_2("plowland_area_price", 6, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.UINT32));
      com.garmin.fit.E_2.e.e(new com.garmin.fit.I2_2("checksum", 252, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.CHECKSUM));
      com.garmin.fit.E_2.e.e(new com.garmin.fit.I2_2("pad", 251, 13, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.BYTE));
   }
}

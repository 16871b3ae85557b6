package com.garmin.fit;

public final class X7_2 extends F4_2 {


   public static final F4_2 e = new F4_2("tacx_info", 505);

   // The second argument is not used.
   public X7_2(final F4_2 mesg, final int num){
      super(mesg);
   }


   public X7_2(final F4_2 mesg){
      super(mesg);
   }


   static{


      // In FIT, 253 and 254 are the shared field numbers for timestamp and message_index, so they
      // must stay fixed.
      e.e(new I2_2("timestamp", 253, 134, 1.0, 0, "", false, Profile.Type.DATE_TIME ));
      e.e(new I2_2("message_index", 254, 132, 1.0, 0, "", false, Profile.Type.MESSAGE_INDEX ));
      e.e(new I2_2("tacx_ride_category", 0, 0, 1.0, 0, "", false, Profile.Type.TACX_RIDE_CATEGORY ));
      e.e(new I2_2("workout_source_id", 1, 7, 1.0, 0, "", false, Profile.Type.STRING ));
      e.e(new I2_2("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM ));
      e.e(new I2_2("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE ));


   }

}

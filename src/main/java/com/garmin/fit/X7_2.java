/*
 * Builds the static template for the "tacx_info" message, number 505. The static block adds six
 * fields once, when the class loads: a timestamp, a message index, a ride category, a workout
 * source id string, a checksum and a pad.
 */
package com.garmin.fit;

public final class X7_2 extends Mesg {


   public static final Mesg e = new Mesg("tacx_info", 505);

   // The second argument is not used.
   public X7_2(final Mesg mesg, final int num){
      super(mesg);
   }


   public X7_2(final Mesg mesg){
      super(mesg);
   }


   static{


      e.addField(new Field("timestamp", 253, 134, 1.0, 0, "", false, Profile.Type.DATE_TIME ));
      e.addField(new Field("message_index", 254, 132, 1.0, 0, "", false, Profile.Type.MESSAGE_INDEX ));
      e.addField(new Field("tacx_ride_category", 0, 0, 1.0, 0, "", false, Profile.Type.TACX_RIDE_CATEGORY ));
      e.addField(new Field("workout_source_id", 1, 7, 1.0, 0, "", false, Profile.Type.STRING ));
      e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM ));
      e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE ));


   }

}

/*
 * Declares the tsb_file_correlation message, number 362, whose static layout e is built once at
 * class load. It pairs a creator serial with an activity start time, and each constructor passes a
 * Mesg to the superclass.
 */
package com.garmin.fit;

public final class z8_2 extends Mesg {

   public static final Mesg e;;
   static {

      Field f;
      e = new Mesg("tsb_file_correlation", 362);

      f = new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME);
      e.addField(f);

      f = new Field("activity_file_creator_serial", 0, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z);
      e.addField(f);

      f = new Field("activity_start_timestamp", 1, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME);
      e.addField(f);

      f = new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM);
      e.addField(f);

      f = new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE);
      e.addField(f);
   }   

   public z8_2(Mesg mesg) {
      super(mesg);
   }

   public z8_2(Mesg mesg, int i) {
      super(mesg);
   }
}

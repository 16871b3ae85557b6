/*
 * Defines the template for global message 119, temp_cal_error, registering an error code, six
 * scaled temperature readings and a state on the shared Mesg in e during class initialization.
 */
package com.garmin.fit;

/**
 * Implements the temp_cal_error FIT message.
 */
public final class c8_2 extends Mesg {

   public static final Mesg e = new Mesg("temp_cal_error", 119);

   static {
      e.addField(new Field("error_code", 0, 132, 1, 0, "", false, Profile.Type.UINT16));

      // The six temperature fields share scale 32 and offset 0, so a decoded value is the raw
      // uint16 divided by 32. Raw 640 gives 20, and the range tops out just under 2048. The units
      // string is empty.
      e.addField(new Field("min_temp", 1, 132, 32, 0, "", false, Profile.Type.UINT16));

      e.addField(new Field("max_temp", 2, 132, 32, 0, "", false, Profile.Type.UINT16));

      e.addField(new Field("init_temp", 3, 132, 32, 0, "", false, Profile.Type.UINT16));

      e.addField(new Field("rise_temp", 4, 132, 32, 0, "", false, Profile.Type.UINT16));

      e.addField(new Field("start_temp", 5, 132, 32, 0, "", false, Profile.Type.UINT16));

      e.addField(new Field("stop_temp", 6, 132, 32, 0, "", false, Profile.Type.UINT16));

      // state, like error_code, has scale 1 and so reads back unchanged.
      e.addField(new Field("state", 7, 132, 1, 0, "", false, Profile.Type.UINT16));

      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public c8_2(final Mesg mesg) {
      super(mesg);
   }

   public c8_2(final Mesg mesg, int ignored) {
      super(mesg);
   }


}

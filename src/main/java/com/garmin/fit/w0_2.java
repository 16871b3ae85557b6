/*
 * Defines global FIT message 197, callback_delay, as a static Mesg template filled at class load.
 * It holds a timestamp, a true_up_time in seconds, and checksum and pad entries.
 */
package com.garmin.fit;

/**
 * Implementation of FIT message callback_delay.
 */
public final class w0_2 extends Mesg {

   public static final Mesg e = new Mesg("callback_delay", 197);

   static {
      e.addField(new Field("timestamp", 253, Fit.BASE_TYPE_UINT32, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

      // True_up_time has unit s and type DATE_TIME, so its 32-bit value reads as a time, like the
      // timestamp.
      e.addField(new Field("true_up_time", 0, Fit.BASE_TYPE_UINT32, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

      e.addField(new Field("checksum", 252, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, Fit.BASE_TYPE_BYTE, 1.0, 0.0, "", false, Profile.Type.BYTE));


   }

   public w0_2(final Mesg mesg) {
      super(mesg);
   }

   public w0_2(final Mesg mesg, int i) {
      super(mesg);
   }


}

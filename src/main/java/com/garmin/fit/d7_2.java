/*
 * Defines the template for global message 379, sleep_schedule_settings, holding an index and fixed
 * sleep and wake times on the shared Mesg in e.
 */
package com.garmin.fit;

/**
 * Implements the sleep_schedule_settings FIT message.
 */
public final class d7_2 extends Mesg {

   public static final Mesg e = new Mesg("sleep_schedule_settings", 379);

   static {
      e.addField(new Field("message_index", 254, 132, 1, 0, "", false, Profile.Type.MESSAGE_INDEX));

      // Both times use base type 134, a 32-bit unsigned value, with the local-time-into-day
      // profile type and no scale, so the stored number passes through unchanged.
      e.addField(new Field("fixed_sleep_time", 0, 134, 1, 0, "", false, Profile.Type.LOCALTIME_INTO_DAY));

      e.addField(new Field("fixed_wake_time", 1, 134, 1, 0, "", false, Profile.Type.LOCALTIME_INTO_DAY));

      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public d7_2(final Mesg mesg) {
      super(mesg);
   }

   public d7_2(final Mesg mesg, int ignored) {
      super(mesg);
   }


}

/*
 * Defines the template for global message 382, sleep_restless_moments, filling the shared Mesg in
 * e with its fields once at class initialization. The constructors wrap an existing Mesg.
 */
package com.garmin.fit;

/**
 * Implements the sleep_restless_moments FIT message.
 */
public final class c7_2 extends Mesg {

   public static final Mesg e = new Mesg("sleep_restless_moments", 382);

   static {
      // sleep_time uses base type 134, a 32-bit unsigned value, typed as local time into the day.
      // The count and delta_minutes fields that follow are single unsigned bytes.
      e.addField(new Field("sleep_time", 0, 134, 1, 0, "", false, Profile.Type.LOCALTIME_INTO_DAY));

      e.addField(new Field("count", 1, 2, 1, 0, "", false, Profile.Type.UINT8));

      e.addField(new Field("delta_minutes", 2, 2, 1, 0, "", false, Profile.Type.UINT8));

      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public c7_2(final Mesg mesg) {
      super(mesg);
   }

   public c7_2(final Mesg mesg, int ignored) {
      super(mesg);
   }


}

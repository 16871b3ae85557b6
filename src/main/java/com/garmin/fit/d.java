/*
 * Defines the template for global message 118, accel_temp_cal, registering temperature and offset
 * statistics on the shared Mesg in e during class initialization.
 */
package com.garmin.fit;

/**
 * Implements the accel_temp_cal FIT message.
 */
public final class d extends Mesg {

   public static final Mesg e = new Mesg("accel_temp_cal", 118);

   static {
      e.addField(new Field("temperature_variance", 0, 2, 1, 0, "", false, Profile.Type.UINT8));

      e.addField(new Field("temperature_delta", 1, 2, 1, 0, "", false, Profile.Type.UINT8));

      // offset is the only scaled field: a 32-bit unsigned raw value divided by 16, so raw 48
      // reads as 3. The variance and delta fields around it are unscaled single bytes.
      e.addField(new Field("offset", 2, 134, 16, 0, "", false, Profile.Type.UINT32));

      e.addField(new Field("offset_variance", 3, 2, 1, 0, "", false, Profile.Type.UINT8));

      e.addField(new Field("offset_delta", 4, 2, 1, 0, "", false, Profile.Type.UINT8));

      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public d(final Mesg mesg) {
      super(mesg);
   }

   public d(final Mesg mesg, int ignored) {
      super(mesg);
   }


}

/*
 * Defines the template for global message 447, imu_sample_config, giving scale, channel and rate
 * settings for the accelerometer, gyroscope and magnetometer on the shared Mesg in e.
 */
package com.garmin.fit;

/**
 * Implements the imu_sample_config FIT message.
 */
public final class d4_2 extends Mesg {

   public static final Mesg e = new Mesg("imu_sample_config", 447);

   static {
      // The accelerometer fields use base type 13, the FIT byte type. Their units are only labels,
      // since scale is 1 and offset 0.
      e.addField(new Field("accel_scale", 0, 13, 1, 0, "G", false, Profile.Type.BYTE));

      e.addField(new Field("accel_channels", 1, 13, 1, 0, "lsb", false, Profile.Type.BYTE));

      e.addField(new Field("accel_rate", 2, 13, 1, 0, "Hz", false, Profile.Type.BYTE));

      // gyro_scale and mag_scale are the only 16-bit unsigned fields (base type 132), so each can
      // exceed 255, unlike the single-byte channel and rate fields.
      e.addField(new Field("gyro_scale", 3, 132, 1, 0, "deg/s", false, Profile.Type.UINT16));

      e.addField(new Field("gyro_channels", 4, 13, 1, 0, "lsb", false, Profile.Type.BYTE));

      e.addField(new Field("gyro_rate", 5, 13, 1, 0, "Hz", false, Profile.Type.BYTE));

      e.addField(new Field("mag_scale", 6, 132, 1, 0, "uT", false, Profile.Type.UINT16));

      e.addField(new Field("mag_channels", 7, 13, 1, 0, "lsb", false, Profile.Type.BYTE));

      e.addField(new Field("mag_rate", 8, 13, 1, 0, "Hz", false, Profile.Type.BYTE));

      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public d4_2(final Mesg mesg) {
      super(mesg);
   }

   public d4_2(final Mesg mesg, int ignored) {
      super(mesg);
   }


}

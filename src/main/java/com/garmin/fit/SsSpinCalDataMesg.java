/*
 * Defines message 86 as a static template of integer fields plus checksum and pad, built once when
 * the class loads; both constructors only wrap an existing Mesg.
 */
package com.garmin.fit;

public final class SsSpinCalDataMesg extends Mesg {

   public static final Mesg mesg = new Mesg("ss_spin_cal_data", 86);

   static {
      mesg.addField(new Field("num_samples", 0, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      // Only bridge_mag has a scale other than 1: with 16, a raw 320 reads as 20.0. The field
      // numbers jump from 0 to 4, so numbers 1 to 3 are not defined.
      mesg.addField(new Field("bridge_mag", 4, 132, 16.0, 0.0, "", false, Profile.Type.UINT16));
      mesg.addField(new Field("bridge_mag_delta", 5, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      mesg.addField(new Field("bridge_mag_var", 6, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      mesg.addField(new Field("accel_angle", 7, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      mesg.addField(new Field("accel_angle_delta", 8, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      mesg.addField(new Field("accel_angle_var", 9, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      mesg.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      mesg.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public SsSpinCalDataMesg(final Mesg mesg) {
      super(mesg);
   }

   // The int argument is ignored.
   public SsSpinCalDataMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}

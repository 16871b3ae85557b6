/*
 * Builds the shared field template for message 444, rally_x10_gyro_tempcal, once in a static
 * initializer; the R5 constructors only hand an existing Mesg to the Mesg superclass.
 */
package com.garmin.fit;

public final class R5 extends Mesg {

   public static final Mesg e = new Mesg("rally_x10_gyro_tempcal", 444);

   static
   {
      // Scale 1 and offset 0 leave decoded values equal to the raw floats.
      e.addField(new Field("temp_offset", 0, 136, 1.0D, 0.0D, "", false, Profile.Type.FLOAT32));
      e.addField(new Field("gyro_offset", 1, 136, 1.0D, 0.0D, "", false, Profile.Type.FLOAT32));
      e.addField(new Field("gx_temp_coef", 2, 136, 1.0D, 0.0D, "", false, Profile.Type.FLOAT32));
      e.addField(new Field("gy_temp_coef", 3, 136, 1.0D, 0.0D, "", false, Profile.Type.FLOAT32));
      e.addField(new Field("gz_temp_coef", 4, 136, 1.0D, 0.0D, "", false, Profile.Type.FLOAT32));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public R5(Mesg mesg) {
      super(mesg);
   }

   public R5(Mesg mesg, int i) {
      super(mesg);
   }
}

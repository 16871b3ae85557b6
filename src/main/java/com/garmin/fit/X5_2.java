/*
 * Describes the "rally_x10_tempcal_data" message, number 452, as a static Mesg template with 35
 * fields. In order, these are a 32k timestamp; accel, gyro, strain and excitation readings with
 * their variance, minimum and maximum; four temperatures with their minimum, maximum and variance;
 * and finally checksum and pad. The static block adds them once at class load, and the
 * constructors hand a given Mesg to the base class.
 */
package com.garmin.fit;

public final class X5_2 extends Mesg {


   /**
    * Declared before the static block so the template already exists when the block calls
    * addField.
    */
   public static final Mesg e = new Mesg("rally_x10_tempcal_data", 452);

   // The second argument is not used.
   public X5_2(final Mesg mesg, final int num){
      super(mesg);
   }


   public X5_2(final Mesg mesg){
      super(mesg);
   }


   static{


      // The fourth argument is the scale, so a raw count of 65536 reads as 65536 / 32768 = 2
      // seconds.
      e.addField(new Field("timestamp_32k", 0, 134, 32768.0, 0, "s", false, Profile.Type.UINT32 ));
      e.addField(new Field("accel", 1, 136, 1.0, 0, "lsb", false, Profile.Type.FLOAT32 ));
      e.addField(new Field("gyro", 2, 136, 1.0, 0, "lsb", false, Profile.Type.FLOAT32 ));
      e.addField(new Field("strain", 3, 136, 1.0, 0, "lsb", false, Profile.Type.FLOAT32 ));
      // In this block the third argument tracks the Profile.Type. Excitation pairs 133 with
      // SINT32, while the accel, gyro and strain fields pair 136 with FLOAT32.
      e.addField(new Field("excitation", 4, 133, 1.0, 0, "lsb", false, Profile.Type.SINT32 ));
      e.addField(new Field("accel_var", 5, 136, 1.0, 0, "lsb^2", false, Profile.Type.FLOAT32 ));
      e.addField(new Field("gyro_var", 6, 136, 1.0, 0, "lsb^2", false, Profile.Type.FLOAT32 ));
      e.addField(new Field("strain_var", 7, 136, 1.0, 0, "lsb^2", false, Profile.Type.FLOAT32 ));
      e.addField(new Field("excitation_var", 8, 133, 1.0, 0, "lsb^2", false, Profile.Type.SINT32 ));
      e.addField(new Field("accel_min", 9, 136, 1.0, 0, "lsb", false, Profile.Type.FLOAT32 ));
      e.addField(new Field("gyro_min", 10, 136, 1.0, 0, "lsb", false, Profile.Type.FLOAT32 ));
      e.addField(new Field("strain_min", 11, 136, 1.0, 0, "lsb", false, Profile.Type.FLOAT32 ));
      e.addField(new Field("excitation_min", 12, 133, 1.0, 0, "lsb", false, Profile.Type.SINT32 ));
      e.addField(new Field("accel_max", 13, 136, 1.0, 0, "lsb", false, Profile.Type.FLOAT32 ));
      e.addField(new Field("gyro_max", 14, 136, 1.0, 0, "lsb", false, Profile.Type.FLOAT32 ));
      e.addField(new Field("strain_max", 15, 136, 1.0, 0, "lsb", false, Profile.Type.FLOAT32 ));
      e.addField(new Field("excitation_max", 16, 133, 1.0, 0, "lsb", false, Profile.Type.SINT32 ));
      // The temperatures use scale 256.0, so a raw SINT16 of 6400 reads as 6400 / 256 = 25 degrees
      // C. The signed type lets readings go below zero.
      e.addField(new Field("mcu_temp", 17, 131, 256.0, 0, "degrees C", false, Profile.Type.SINT16 ));
      e.addField(new Field("imu_temp", 18, 131, 256.0, 0, "degrees C", false, Profile.Type.SINT16 ));
      e.addField(new Field("afe_temp", 19, 131, 256.0, 0, "degrees C", false, Profile.Type.SINT16 ));
      e.addField(new Field("pmic_temp", 20, 131, 256.0, 0, "degrees C", false, Profile.Type.SINT16 ));
      e.addField(new Field("mcu_temp_min", 21, 131, 256.0, 0, "degrees C", false, Profile.Type.SINT16 ));
      e.addField(new Field("imu_temp_min", 22, 131, 256.0, 0, "degrees C", false, Profile.Type.SINT16 ));
      e.addField(new Field("afe_temp_min", 23, 131, 256.0, 0, "degrees C", false, Profile.Type.SINT16 ));
      e.addField(new Field("pmic_temp_min", 24, 131, 256.0, 0, "degrees C", false, Profile.Type.SINT16 ));
      e.addField(new Field("mcu_temp_max", 25, 131, 256.0, 0, "degrees C", false, Profile.Type.SINT16 ));
      e.addField(new Field("imu_temp_max", 26, 131, 256.0, 0, "degrees C", false, Profile.Type.SINT16 ));
      e.addField(new Field("afe_temp_max", 27, 131, 256.0, 0, "degrees C", false, Profile.Type.SINT16 ));
      e.addField(new Field("pmic_temp_max", 28, 131, 256.0, 0, "degrees C", false, Profile.Type.SINT16 ));
      // The variance fields are UINT16, which fits because a variance is never negative. They keep
      // the same 256.0 scale, so a raw 512 reads as 2.
      e.addField(new Field("mcu_temp_var", 29, 132, 256.0, 0, "degrees C", false, Profile.Type.UINT16 ));
      e.addField(new Field("imu_temp_var", 30, 132, 256.0, 0, "degrees C", false, Profile.Type.UINT16 ));
      e.addField(new Field("afe_temp_var", 31, 132, 256.0, 0, "degrees C", false, Profile.Type.UINT16 ));
      e.addField(new Field("pmic_temp_var", 32, 132, 256.0, 0, "degrees C", false, Profile.Type.UINT16 ));
      e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM ));
      e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE ));


   }

}

/*
 * Defines the dog_training message, number 348, as a static template filled in when the class
 * loads: a timestamp, a position, enum-typed status fields, a bark rate, a battery voltage, and
 * the checksum and pad fields that close every message in these files.
 */
package com.garmin.fit;

/**
 * Definition of the FIT dog_training message.
 */
public final class DogTrainingMesg extends Mesg {

   public static final Mesg dogTrainingMesg;

   static {
      // dog_training
      dogTrainingMesg = new Mesg("dog_training", 348);
      dogTrainingMesg.addField(new Field("timestamp", 253, 134, 1.0, 0, "", false, Profile.Type.DATE_TIME));
      // Latitude and longitude are signed 32-bit semicircles; degrees equal semicircles × 180 /
      // 2^31, so 1073741824 reads as 90 degrees.
      dogTrainingMesg.addField(new Field("position_lat", 0, 133, 1.0, 0, "semicircles", false, Profile.Type.SINT32));
      dogTrainingMesg.addField(new Field("position_long", 1, 133, 1.0, 0, "semicircles", false, Profile.Type.SINT32));
      dogTrainingMesg.addField(new Field("gps_fix_type", 2, 0, 1.0, 0, "", false, Profile.Type.DOG_TRACKER_GPS_FIX_TYPE));
      dogTrainingMesg.addField(new Field("dog_type", 3, 0, 1.0, 0, "", false, Profile.Type.DOG_TYPE));
      dogTrainingMesg.addField(new Field("dog_status", 4, 0, 1.0, 0, "", false, Profile.Type.DOG_STATUS));
      dogTrainingMesg.addField(new Field("barks_per_minute", 5, 2, 1.0, 0, "", false, Profile.Type.UINT8));
      // The only field in this message with a scale other than 1.0; under the FIT rule that a
      // stored value is divided by its scale, a stored 3700 reads as 3.7 V.
      dogTrainingMesg.addField(new Field("battery_voltage", 6, 132, 1000.0, 0, "V", false, Profile.Type.UINT16));
      dogTrainingMesg.addField(new Field("charging_status", 7, 0, 1.0, 0, "", false, Profile.Type.PMIC_CHARGING_STATUS));
      dogTrainingMesg.addField(new Field("training_type", 8, 0, 1.0, 0, "", false, Profile.Type.DOG_TRAINING_TYPE));
      dogTrainingMesg.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
      dogTrainingMesg.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
   }

   public DogTrainingMesg(final Mesg mesg) {
      super(mesg);
   }

   // The extra argument is ignored.
   public DogTrainingMesg(final Mesg mesg, int unused) {
      super(mesg);
   }

}

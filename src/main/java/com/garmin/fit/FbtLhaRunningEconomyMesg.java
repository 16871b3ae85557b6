/*
 * Builds, once at class load, a shared description of message number 513 with six fields, and
 * wraps an existing Mesg as this type through two constructors that only pass it to the parent.
 */
package com.garmin.fit;

public final class FbtLhaRunningEconomyMesg extends Mesg {
   public static final Mesg mesg;

   static {
      mesg = new Mesg("fbt_lha_running_economy_data", 513);
      mesg.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      // The estimate field and the variance field below are the only signed fields here, both
      // typed SINT32.
      mesg.addField(new Field("estimate", 0, 133, 1.0, 0.0, "", false, Profile.Type.SINT32));
      mesg.addField(new Field("variance", 1, 133, 1.0, 0.0, "", false, Profile.Type.SINT32));
      mesg.addField(new Field("last_applied_timestamp", 2, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      mesg.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      mesg.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public FbtLhaRunningEconomyMesg(Mesg mesg) {
      super(mesg);
   }

   // The int argument is not used.
   public FbtLhaRunningEconomyMesg(Mesg mesg, int i) {
      super(mesg);
   }
}

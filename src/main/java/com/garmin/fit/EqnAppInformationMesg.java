/*
 * Describes the eqn_app_information message, number 504, as the shared Mesg e, whose static block
 * adds a timestamp, app_platform, app_version_num, checksum and pad.
 */
package com.garmin.fit;

public final class EqnAppInformationMesg extends Mesg {
   public static final Mesg e = new Mesg("eqn_app_information", 504);
   
   /**
    * Passes mesg straight to the Mesg constructor; the class keeps no state beyond the static e.
    */
   public EqnAppInformationMesg(final Mesg mesg) {
      super(mesg);
   }
   
   // The int argument is not used.
   public EqnAppInformationMesg(final Mesg mesg, final int ignored) {
      super(mesg);
   }
   
   static {
      EqnAppInformationMesg.e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      EqnAppInformationMesg.e.addField(new Field("app_platform", 0, 0, 1.0, 0.0, "", false, Profile.Type.EQN_APP_PLATFORM_TYPES));
      EqnAppInformationMesg.e.addField(new Field("app_version_num", 1, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      EqnAppInformationMesg.e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      EqnAppInformationMesg.e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }
}

/*
 * Defines the sport_settings message, number 296, as a template built once when the class loads: a
 * message index, sport and sub-sport enums, a UINT8 start_threshold, and the checksum and pad
 * fields.
 */
package com.garmin.fit;

/**
 * Definition of the FIT sport_settings message.
 */
public final class SportSettingsMesg extends Mesg {

   public static final Mesg sportSettingsMesg;

   static {
      // sport_settings
      sportSettingsMesg = new Mesg("sport_settings", 296);
      sportSettingsMesg.addField(new Field("message_index", 254, 132, 1.0, 0, "", false, Profile.Type.MESSAGE_INDEX));
      sportSettingsMesg.addField(new Field("sport", 0, 0, 1.0, 0, "", false, Profile.Type.SPORT));
      sportSettingsMesg.addField(new Field("sub_sport", 1, 0, 1.0, 0, "", false, Profile.Type.SUB_SPORT));
      // start_threshold has no units, scale 1.0 and offset 0, so under the FIT scaling rule its
      // stored value is read unchanged.
      sportSettingsMesg.addField(new Field("start_threshold", 2, 2, 1.0, 0, "", false, Profile.Type.UINT8));
      sportSettingsMesg.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
      sportSettingsMesg.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
   }

   public SportSettingsMesg(final Mesg mesg) {
      super(mesg);
   }

   // The extra argument is ignored.
   public SportSettingsMesg(final Mesg mesg, int unused) {
      super(mesg);
   }

}

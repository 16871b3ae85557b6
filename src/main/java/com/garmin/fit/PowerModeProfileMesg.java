/*
 * Defines the power_mode_profile message, number 321, as a static template of four fields plus
 * checksum and pad, with no message_index or timestamp; the constructors forward an existing Mesg.
 */
package com.garmin.fit;

/**
 * Definition of the FIT power_mode_profile message.
 */
public final class PowerModeProfileMesg extends Mesg {

   public static final Mesg powerModeProfileMesg;

   static {
      // power_mode_profile
      powerModeProfileMesg = new Mesg("power_mode_profile", 321);
      // low_battery_alert is typed LOW_BATTERY_ALERT, yet its third argument is 134, the same as
      // the UINT32 field alt_transition_time.
      powerModeProfileMesg.addField(new Field("low_battery_alert", 0, 134, 1.0, 0, "", false, Profile.Type.LOW_BATTERY_ALERT));
      // Both power mode fields are signed 32-bit values.
      powerModeProfileMesg.addField(new Field("default_power_mode", 1, 133, 1.0, 0, "", false, Profile.Type.SINT32));
      powerModeProfileMesg.addField(new Field("alt_power_mode", 2, 133, 1.0, 0, "", false, Profile.Type.SINT32));
      powerModeProfileMesg.addField(new Field("alt_transition_time", 3, 134, 1.0, 0, "", false, Profile.Type.UINT32));
      powerModeProfileMesg.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
      powerModeProfileMesg.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
   }

   public PowerModeProfileMesg(final Mesg mesg) {
      super(mesg);
   }

   // The extra argument is ignored.
   public PowerModeProfileMesg(final Mesg mesg, int unused) {
      super(mesg);
   }

}

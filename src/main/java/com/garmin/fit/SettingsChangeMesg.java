/*
 * Describes the settings_change message, number 217, as the shared Mesg e. The static block adds a
 * timestamp, twelve fields numbered 0 to 11, checksum and pad. Fields 0 and 1 carry profile types
 * MESG_NUM and MESSAGE_INDEX, followed by two UINT8 numbers. Fields 4 and 5 give a UINT32 data and
 * a string side by side. The class itself never fills or checks any of them.
 */
package com.garmin.fit;

public final class SettingsChangeMesg extends Mesg {
   public static final Mesg e = new Mesg("settings_change", 217);
   
   public SettingsChangeMesg(final Mesg mesg) {
      super(mesg);
   }
   
   // The int argument is not used.
   public SettingsChangeMesg(final Mesg mesg, final int ignored) {
      super(mesg);
   }
   
   static {
      SettingsChangeMesg.e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      SettingsChangeMesg.e.addField(new Field("message_number", 0, 132, 1.0, 0.0, "", false, Profile.Type.MESG_NUM));
      SettingsChangeMesg.e.addField(new Field("message_idx", 1, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      SettingsChangeMesg.e.addField(new Field("field_number", 2, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      SettingsChangeMesg.e.addField(new Field("field_idx", 3, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      SettingsChangeMesg.e.addField(new Field("data", 4, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      SettingsChangeMesg.e.addField(new Field("string", 5, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      SettingsChangeMesg.e.addField(new Field("sport", 6, 0, 1.0, 0.0, "", false, Profile.Type.SPORT));
      SettingsChangeMesg.e.addField(new Field("sub_sport", 7, 0, 1.0, 0.0, "", false, Profile.Type.SUB_SPORT));
      // profile_index shares type code 2 with the UINT8 fields but is tagged
      // ACTIVITY_PROFILE_INDEX.
      SettingsChangeMesg.e.addField(new Field("profile_index", 8, 2, 1.0, 0.0, "", false, Profile.Type.ACTIVITY_PROFILE_INDEX));
      SettingsChangeMesg.e.addField(new Field("change_type", 9, 0, 1.0, 0.0, "", false, Profile.Type.SETTINGS_CHANGE_TYPE));
      // change_id_upper and change_id_lower are two separate UINT32 fields; nothing in this class
      // joins them into one value.
      SettingsChangeMesg.e.addField(new Field("change_id_upper", 10, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      SettingsChangeMesg.e.addField(new Field("change_id_lower", 11, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      SettingsChangeMesg.e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      SettingsChangeMesg.e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }
}

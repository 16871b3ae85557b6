/*
 * Defines the battery_save_mode_settings template, message number 215. It holds an enabled flag,
 * alert settings and phone notification filters. Each option's meaning comes from its profile
 * type.
 */
package com.garmin.fit;

public final class Q_2 extends Mesg {

   public Q_2(Mesg mesg) {
      super(mesg);
   }

   public Q_2(Mesg mesg, int i) {
      super(mesg);
   }

   public static final Mesg e;

   static {
      e = new Mesg("battery_save_mode_settings", 215);
      // message_index uses field number 254 and the MESSAGE_INDEX type, unlike the data fields,
      // which start at 0.
      e.addField(new Field("message_index", 254, 132, 1.0D, 0.0D, "", false, Profile.Type.MESSAGE_INDEX));
      e.addField(new Field("enabled", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      // The alerts field is decoded through BATTERY_SAVE_MODE_ALERTS, and the next field through
      // PHONE_NOTIFICATION_FILTER_0.
      e.addField(new Field("alerts", 1, 140, 1.0D, 0.0D, "", false, Profile.Type.BATTERY_SAVE_MODE_ALERTS));
      e.addField(new Field("phone_notification_filters", 2, 10, 1.0D, 0.0D, "", false, Profile.Type.PHONE_NOTIFICATION_FILTER_0));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }
}

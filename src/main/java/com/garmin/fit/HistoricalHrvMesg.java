/*
 * Builds, once at class load, a shared description of message number 401 with eight fields, and
 * wraps an existing Mesg as this type through two constructors that only pass it to the parent.
 */
package com.garmin.fit;

public final class HistoricalHrvMesg extends Mesg {
   public static final Mesg mesg;

   static {
      mesg = new Mesg("historical_hrv", 401);
      mesg.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      // This field is typed LOCAL_DATE_TIME, while the timestamp field above uses DATE_TIME,
      // though both pass base type 134.
      mesg.addField(new Field("newest_timestamp_local", 0, 134, 1.0, 0.0, "", false, Profile.Type.LOCAL_DATE_TIME));
      // This is the only BOOL field in the message, and it passes base type argument 0.
      mesg.addField(new Field("newest_from_primary", 1, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      mesg.addField(new Field("rmssd_7d_average_sleep", 2, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      mesg.addField(new Field("baseline_balanced_lower", 3, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      mesg.addField(new Field("baseline_balanced_upper", 4, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      mesg.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      mesg.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public HistoricalHrvMesg(Mesg mesg) {
      super(mesg);
   }

   // The int argument is not used.
   public HistoricalHrvMesg(Mesg mesg, int i) {
      super(mesg);
   }
}

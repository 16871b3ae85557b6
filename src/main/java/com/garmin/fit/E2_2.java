/*
 * Defines the record layout "fbt_lha_osw_data", number 507, as one shared static Mesg template.
 * The static block appends each Field to that template in source order when the class initializes.
 * The two constructors only pass a given Mesg to the superclass constructor. The complete layout
 * is visible only after class initialization has finished.
 */
package com.garmin.fit;

public final class E2_2 extends Mesg {

   /**
    * Declared above the static block, so it already exists when the block calls addField on it. If
    * the block were moved above this line, e would still be null there and initialization would
    * throw.
    */
   public static final com.garmin.fit.Mesg e = new com.garmin.fit.Mesg("fbt_lha_osw_data", 507);

   public E2_2(final com.garmin.fit.Mesg mesg) {
      super(mesg);
   }
   // The int argument is not used.
   public E2_2(final com.garmin.fit.Mesg mesg, final int i) {
      super(mesg);
   }

   static {
      // A field's position in e's list follows call order, not field number. Timestamp, number
      // 253, lands at position 0, and fields 0 to 13 take positions 1 to 14. Every field here uses
      // scale 1.0 and offset 0.0, so the stored raw value is the value.
      com.garmin.fit.E2_2.e.addField(new com.garmin.fit.Field("timestamp", 253, 134, 1.0, 0.0,  "s", false, com.garmin.fit.Profile.Type.DATE_TIME));
      com.garmin.fit.E2_2.e.addField(new com.garmin.fit.Field("sleep_need_baseline", 0, 132, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT16));
      com.garmin.fit.E2_2.e.addField(new com.garmin.fit.Field("sleep_window_start", 1, 132, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT16));
      com.garmin.fit.E2_2.e.addField(new com.garmin.fit.Field("sleep_window_end", 2, 132, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT16));
      com.garmin.fit.E2_2.e.addField(new com.garmin.fit.Field("feedback", 3, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.OPTIMAL_SLEEP_WINDOW_FEEDBACK));
      com.garmin.fit.E2_2.e.addField(new com.garmin.fit.Field("result_update_timestamp", 4, 134, 1.0, 0.0,  "s", false, com.garmin.fit.Profile.Type.DATE_TIME));
      // The two offset fields are typed SINT16, the only signed fields in this message, so
      // negative raw values are meaningful for them alone.
      com.garmin.fit.E2_2.e.addField(new com.garmin.fit.Field("result_update_tz_offset", 5, 131, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.SINT16));
      com.garmin.fit.E2_2.e.addField(new com.garmin.fit.Field("data_update_timestamp", 6, 134, 1.0, 0.0,  "s", false, com.garmin.fit.Profile.Type.DATE_TIME));
      com.garmin.fit.E2_2.e.addField(new com.garmin.fit.Field("data_update_tz_offset", 7, 131, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.SINT16));
      com.garmin.fit.E2_2.e.addField(new com.garmin.fit.Field("clocktime_ewma", 8, 132, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT16));
      com.garmin.fit.E2_2.e.addField(new com.garmin.fit.Field("clocktime_ewc", 9, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT8));
      com.garmin.fit.E2_2.e.addField(new com.garmin.fit.Field("result_ideal_sleep_window_midpoint", 10, 132, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT16));
      com.garmin.fit.E2_2.e.addField(new com.garmin.fit.Field("result_previous_night_sleep_midpoint", 11, 132, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT16));
      com.garmin.fit.E2_2.e.addField(new com.garmin.fit.Field("previous_output_source", 12, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT8));
      com.garmin.fit.E2_2.e.addField(new com.garmin.fit.Field("time_id_start_date", 13, 132, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT16));
      // Checksum (252) and pad (251) are appended after the data fields, at positions 15 and 16.
      com.garmin.fit.E2_2.e.addField(new com.garmin.fit.Field("checksum", 252, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.CHECKSUM));
      com.garmin.fit.E2_2.e.addField(new com.garmin.fit.Field("pad", 251, 13, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.BYTE));
   }
}

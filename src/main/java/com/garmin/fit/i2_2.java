/*
 * Defines the ete_sync_packet message, global number 493, as a static template e that is filled at
 * class load. The constructors wrap an existing Mesg. Its fields hold heart-rate statistics,
 * stress and recovery durations, and activity sums for a time window. Every field has scale 1,
 * offset 0 and no units, so raw values are read without any conversion.
 */
package com.garmin.fit;

public final class i2_2  extends Mesg {
   public static final Mesg e = new Mesg("ete_sync_packet",  493);
   static
   {
      e.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      // packet_start and packet_end bound the window with DATE_TIME values. They are separate from
      // timestamp, which is field number 253.
      e.addField(new Field("packet_start", 0, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      e.addField(new Field("packet_end", 1, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      e.addField(new Field("hr_mean_ave", 2, 133, 1.0, 0.0, "", false, Profile.Type.SINT32));
      e.addField(new Field("hr_mean_sum_w", 3, 133, 1.0, 0.0, "", false, Profile.Type.SINT32));
      e.addField(new Field("hr_std_a", 4, 133, 1.0, 0.0, "", false, Profile.Type.SINT32));
      // hr_std_q is the only FLOAT64 field in this message, so it can hold fractional values that
      // the integer fields cannot.
      e.addField(new Field("hr_std_q", 5, 137, 1.0, 0.0, "", false, Profile.Type.FLOAT64));
      // hr_std_k is unsigned (UINT32), while its neighbouring hr_std fields are SINT32.
      e.addField(new Field("hr_std_k", 6, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      e.addField(new Field("hr_std_std", 7, 133, 1.0, 0.0, "", false, Profile.Type.SINT32));
      e.addField(new Field("hr_min", 8, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("estimate_n", 9, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("minimal_hr_daily", 10, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      // This field records a DATE_TIME for the daily minimum heart rate, alongside
      // minimal_hr_daily and its datapoint count.
      e.addField(new Field("minimal_hr_daily_div_timestamp_utc", 11, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      e.addField(new Field("minimal_hr_daily_datapoint_count", 12, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("state_recovery_duration_awake", 13, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("state_stress_duration_awake", 14, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("relax_stress_intensity_sum", 15, 133, 1.0, 0.0, "", false, Profile.Type.SINT32));
      e.addField(new Field("state_stress_recovery_duration_close_to_sleep", 16, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("relax_stress_intensity_sum_close_to_sleep", 17, 133, 1.0, 0.0, "", false, Profile.Type.SINT32));
      // UINT32 gives this all-day sum a wider range than the UINT16 duration fields above.
      e.addField(new Field("physical_activity_sum_all_day", 18, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

    public i2_2(Mesg mesg) {
        super(mesg);
    }

    public i2_2(Mesg mesg, int ignored) {
        super(mesg);
    }
}

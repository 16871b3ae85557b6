/*
 * Builds the shared definition of global message 198. It registers the reserved message_index and
 * timestamp fields, forty daily-summary fields numbered 0 to 39 in order, and then checksum and
 * pad. The static block runs once when the class loads, so every later use of trueUp sees the full
 * list. The constructors only forward the given message to the superclass.
 */
package com.garmin.fit;

/**
 * Implementation of the FIT true_up message.
 */

public final class TrueUpMesg extends Mesg {
    /**
     * Definition of the true_up message and its fields.
     */

    public static final Mesg trueUp = new Mesg("true_up", 198);

    static {
        // 254 and 253 are the field numbers the FIT protocol reserves for message index and
        // timestamp.
        trueUp.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));

        trueUp.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s",      false, Profile.Type.DATE_TIME));

        trueUp.addField(new Field("snapshot_time", 0, 134, 1.0, 0.0, "s",    false, Profile.Type.DATE_TIME));
        trueUp.addField(new Field("calories", 1, 132, 1.0, 0.0, "kcal",      false, Profile.Type.UINT16));
        // Scale 100 means a raw 150000 reads as 1500 m; offset 0.0 adds nothing.
        trueUp.addField(new Field("distance", 2, 134, 100.0, 0.0, "m",       false, Profile.Type.UINT32));
        trueUp.addField(new Field("steps", 3, 134, 1.0, 0.0, "steps",        false, Profile.Type.UINT32));
        trueUp.addField(new Field("active_calories", 4, 132, 1.0, 0.0, "kcal", false, Profile.Type.UINT16));
        trueUp.addField(new Field("calories_in", 5, 132, 1.0, 0.0, "kcal",   false, Profile.Type.UINT16));
        // Ascent and descent use scale 1000, so a raw 12345 reads as 12.345 m, a finer step than
        // distance.
        trueUp.addField(new Field("ascent", 6, 134, 1000.0, 0.0, "m",        false, Profile.Type.UINT32));
        trueUp.addField(new Field("descent", 7, 134, 1000.0, 0.0, "m",       false, Profile.Type.UINT32));
        trueUp.addField(new Field("moderate_activity_minutes", 8, 132, 1.0, 0.0, "minutes", false, Profile.Type.UINT16));
        trueUp.addField(new Field("vigorous_activity_minutes", 9, 132, 1.0, 0.0, "minutes", false, Profile.Type.UINT16));
        trueUp.addField(new Field("bmr_calories", 10, 132, 1.0, 0.0, "kcal", false, Profile.Type.UINT16));
        // Unlike the timestamp fields around it, local_snapshot_time has an empty units string.
        trueUp.addField(new Field("local_snapshot_time", 11, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));

        trueUp.addField(new Field("moderate_weekly_activity_minutes", 12, 132, 1.0, 0.0, "minutes", false, Profile.Type.UINT16));
        trueUp.addField(new Field("vigorous_weekly_activity_minutes", 13, 132, 1.0, 0.0, "minutes", false, Profile.Type.UINT16));
        trueUp.addField(new Field("current_day_resting_heart_rate_timestamp", 14, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
        // The heart-rate and body-battery values use base-type code 2 with UINT8, so each occupies
        // one byte.
        trueUp.addField(new Field("resting_heart_rate", 15, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
        trueUp.addField(new Field("current_day_resting_heart_rate", 16, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
        trueUp.addField(new Field("daily_step_goal_achieved", 17, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
        trueUp.addField(new Field("daily_floors_climbed_goal_achieved", 18, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
        trueUp.addField(new Field("current_daily_step_goal_streak", 19, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
        trueUp.addField(new Field("current_daily_floors_climbed_streak", 20, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
        trueUp.addField(new Field("body_battery", 21, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        trueUp.addField(new Field("body_battery_charged", 22, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        trueUp.addField(new Field("body_battery_drained", 23, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        trueUp.addField(new Field("body_battery_max", 24, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        trueUp.addField(new Field("body_battery_start", 25, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        // pushes and its goal fields mirror the step-goal fields above: a UINT32 count, a UINT16
        // streak and a BOOL achieved flag.
        trueUp.addField(new Field("pushes", 26, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
        trueUp.addField(new Field("current_daily_pushes_goal_streak", 27, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
        trueUp.addField(new Field("daily_pushes_goal_achieved", 28, 0, 1.0, 0.0, "", false,  Profile.Type.BOOL));
        // This field uses the same scale of 100 as distance, so a raw 250 reads as 2.5 m.
        trueUp.addField(new Field("pushes_distance", 29, 134, 100.0, 0.0, "m",false,  Profile.Type.UINT32));
        // The stress values in fields 30 to 32 are signed, using SINT16 with base code 131 and
        // SINT8 with code 1, so they can hold negative raw values.
        trueUp.addField(new Field("stress_level_value", 30, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));
        trueUp.addField(new Field("average_stress_intensity", 31, 1, 1.0, 0.0, "", false, Profile.Type.SINT8));
        trueUp.addField(new Field("stress_overall", 32, 131, 1.0, 0.0, "", false,     Profile.Type.SINT16));
        // These four duration fields have an empty units string; each is a UINT32 with scale 1.0.
        trueUp.addField(new Field("stress_rest_duration_s", 33, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
        trueUp.addField(new Field("stress_low_duration_s", 34, 134, 1.0, 0.0, "", false,  Profile.Type.UINT32));
        trueUp.addField(new Field("stress_medium_duration_s", 35, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
        trueUp.addField(new Field("stress_high_duration_s", 36, 134, 1.0, 0.0, "", false,  Profile.Type.UINT32));
        trueUp.addField(new Field("body_battery_level", 37, 0, 1.0, 0.0, "", false,  Profile.Type.BODY_BATTERY_LEVEL));
        // The two dynamic-feedback fields use UINT16 base code 132 with their own profile types,
        // whereas body_battery_level above uses base code 0.
        trueUp.addField(new Field("body_battery_dynamic_feedback_short", 38, 132, 1.0, 0.0, "", false, Profile.Type.BODY_BATTERY_DYNAMIC_FEEDBACK_SHORT));
        trueUp.addField(new Field("body_battery_dynamic_feedback_long", 39, 132, 1.0, 0.0, "", false, Profile.Type.BODY_BATTERY_DYNAMIC_FEEDBACK_LONG));
        // Checksum and pad come last, with numbers 252 and 251, above all the message-specific
        // field numbers.
        trueUp.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        trueUp.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    /**
     * Create true_up message from the given message.
     */
    public TrueUpMesg(final Mesg mesg) {
        super(mesg);
    }
    /**
     * Create true_up message from the given message; the int argument is unused.
     */
    public TrueUpMesg(final Mesg mesg, int ignored) {
        super(mesg);
    }
}

/*
 * Defines the round_info message (global number 190) as a static Mesg template. It covers a golf
 * round's course ids and names, its times, scoring options, par values and tee box details for up
 * to two tee boxes. It also holds walked distance and steps, player and scorekeeper ids, and
 * settings flags. Everything is added once in the static initializer, with checksum and pad last.
 * Both constructors pass an existing Mesg to Mesg(Mesg).
 */
package com.garmin.fit;

/**
 * Implements the RoundInfo profile message.
 */
public final class l6_2 extends Mesg {
    
    /**
     * The shared template that the static block populates. It must stay declared above that block,
     * or addField would run on null.
     */
    public static final Mesg e = new Mesg("round_info", 190);
    
    public l6_2(final Mesg mesg) {
        super(mesg);
    }
    
    public l6_2(final Mesg mesg, final int ignored) {
        super(mesg);
    }
    
    static {
        // round_info
        l6_2.e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
        // Field 254 is a uint16 (base type 132) with the MESSAGE_INDEX type.
        l6_2.e.addField(new Field("message_index", 254, 132, 1.0D, 0.0D, "", false, Profile.Type.MESSAGE_INDEX));
        l6_2.e.addField(new Field("global_course_id", 0, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
        // String fields use base type 7. No fixed length is given here.
        l6_2.e.addField(new Field("course_name", 1, 7, 1.0D, 0.0D, "", false, Profile.Type.STRING));
        // local_timestamp uses LOCAL_DATE_TIME, while start_time and stop_time use DATE_TIME. All
        // three are uint32 seconds.
        l6_2.e.addField(new Field("local_timestamp", 2, 134, 1.0D, 0.0D, "s", false, Profile.Type.LOCAL_DATE_TIME));
        l6_2.e.addField(new Field("start_time", 3, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
        l6_2.e.addField(new Field("stop_time", 4, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
        l6_2.e.addField(new Field("scoring_method", 5, 0, 1.0D, 0.0D, "", false, Profile.Type.GOLF_SCORING_TYPE));
        l6_2.e.addField(new Field("use_handicap_scoring", 6, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
        l6_2.e.addField(new Field("use_stroke_counting", 7, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
        // The par values are unscaled uint8. Total_par is stored as its own field, not computed
        // from out_par and in_par.
        l6_2.e.addField(new Field("out_par", 8, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
        l6_2.e.addField(new Field("in_par", 9, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
        l6_2.e.addField(new Field("total_par", 10, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
        l6_2.e.addField(new Field("tee_box_used", 11, 7, 1.0D, 0.0D, "", false, Profile.Type.STRING));
        l6_2.e.addField(new Field("tee_box_slope", 12, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
        // Scale 10 stores distance in tenths of a metre. For example, raw 12345 decodes to 1234.5
        // m.
        l6_2.e.addField(new Field("distance_walked", 13, 134, 10.0D, 0.0D, "m", false, Profile.Type.UINT32));
        l6_2.e.addField(new Field("steps_walked", 14, 134, 1.0D, 0.0D, "steps", false, Profile.Type.UINT32));
        l6_2.e.addField(new Field("back_nine_global_course_id", 15, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
        l6_2.e.addField(new Field("back_nine_course_name", 16, 7, 1.0D, 0.0D, "", false, Profile.Type.STRING));
        l6_2.e.addField(new Field("round_type", 17, 0, 1.0D, 0.0D, "", false, Profile.Type.GOLF_ROUND_TYPE));
        l6_2.e.addField(new Field("scorekeeper_profile_id", 18, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
        l6_2.e.addField(new Field("player_profile_id", 19, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
        // Signed 8-bit (base type 1), so the handicap can be negative.
        l6_2.e.addField(new Field("player_course_handicap", 20, 1, 1.0D, 0.0D, "", false, Profile.Type.SINT8));
        // Ratings are float32 (base type 136) while slopes are uint8, so only ratings keep
        // fractional values.
        l6_2.e.addField(new Field("tee_box_rating", 21, 136, 1.0D, 0.0D, "", false, Profile.Type.FLOAT32));
        l6_2.e.addField(new Field("tee_box_type", 22, 0, 1.0D, 0.0D, "", false, Profile.Type.GOLF_TEE_BOX));
        l6_2.e.addField(new Field("privacy_type", 23, 0, 1.0D, 0.0D, "", false, Profile.Type.GOLF_ROUND_PRIVACY_TYPE));
        l6_2.e.addField(new Field("club_track_on_putter", 24, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
        // Fields 25 to 28 repeat the layout of fields 11, 12, 21 and 22: string, uint8 slope,
        // float32 rating and GOLF_TEE_BOX type.
        l6_2.e.addField(new Field("second_tee_box_used", 25, 7, 1.0D, 0.0D, "", false, Profile.Type.STRING));
        l6_2.e.addField(new Field("second_tee_box_slope", 26, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
        l6_2.e.addField(new Field("second_tee_box_rating", 27, 136, 1.0D, 0.0D, "", false, Profile.Type.FLOAT32));
        l6_2.e.addField(new Field("second_tee_box_type", 28, 0, 1.0D, 0.0D, "", false, Profile.Type.GOLF_TEE_BOX));
        l6_2.e.addField(new Field("exclude_scorecard_from_stats", 29, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
        // starting_hole, teebox_level, personal_par_adjustment and back_nine_teebox_level are all
        // unscaled uint8.
        l6_2.e.addField(new Field("starting_hole", 30, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
        l6_2.e.addField(new Field("teebox_level", 31, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
        l6_2.e.addField(new Field("personal_par_adjustment", 32, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
        l6_2.e.addField(new Field("back_nine_teebox_level", 33, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
        // Checksum 252 and pad 251 are added after the highest numbered field, 33.
        l6_2.e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
        l6_2.e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
    }
}

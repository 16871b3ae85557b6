/*
 * Describes the true_up_reconstruction message (number 368) as a static Mesg template. Fields 0 to
 * 21 hold a parent message index, snapshot times, step, ascent and descent totals, activity
 * minutes, calories, pushes, stress values, and body battery readings and events, followed by
 * checksum and pad. The static block fills the template once, at class initialization, before any
 * code can read TRUE_UP_RECONSTRUCTION. Both constructors only hand an existing Mesg to the Mesg
 * base constructor.
 */
package com.garmin.fit;

/**
 * Signed base types appear only on four fields: 131 (sint16) on stress_level_value, and 1 (sint8)
 * on average_stress_intensity, body_battery_status and body_battery_event_impact. Every other
 * entry is unsigned or enum (0). ascent and descent use scale 1000 in metres, so a raw 2500 reads
 * as 2.5 m; every other field has scale 1 and offset 0. snapshot_time and local_snapshot_time are
 * both DATE_TIME values on a uint32 base (134), in seconds. body_battery_event_duration_minutes
 * carries no units string, unlike the minute counts in fields 6 to 8.
 */
public final class TrueUpReconstructionMessage extends Mesg {

    /**
     * Static instance representing a true_up_reconstruction message.
     */
    public static final Mesg TRUE_UP_RECONSTRUCTION = new Mesg( "true_up_reconstruction", 368 );

    static {

        // timestamp
        TRUE_UP_RECONSTRUCTION.addField( new Field("timestamp", 253, 134, 1, 0, "s", false, Profile.Type.DATE_TIME) );

        // parent_index
        TRUE_UP_RECONSTRUCTION.addField( new Field("parent_index", 0, 132, 1, 0, "", false, Profile.Type.MESSAGE_INDEX) );

        // snapshot_time
        TRUE_UP_RECONSTRUCTION.addField( new Field("snapshot_time", 1, 134, 1, 0, "s", false, Profile.Type.DATE_TIME) );

        // local_snapshot_time
        TRUE_UP_RECONSTRUCTION.addField( new Field("local_snapshot_time", 2, 134, 1, 0, "s", false, Profile.Type.DATE_TIME) );

        // steps
        TRUE_UP_RECONSTRUCTION.addField( new Field("steps", 3, 134, 1, 0, "steps", false, Profile.Type.UINT32) );

        // ascent
        TRUE_UP_RECONSTRUCTION.addField( new Field("ascent", 4, 134, 1000, 0, "m", false, Profile.Type.UINT32) );

        // descent
        TRUE_UP_RECONSTRUCTION.addField( new Field("descent", 5, 134, 1000, 0, "m", false, Profile.Type.UINT32) );
        
        // total_activity_minutes
        TRUE_UP_RECONSTRUCTION.addField( new Field("total_activity_minutes", 6, 132, 1, 0, "minutes", false, Profile.Type.UINT16) );
        
        // moderate_activity_minutes
        TRUE_UP_RECONSTRUCTION.addField( new Field("moderate_activity_minutes", 7, 132, 1, 0, "minutes", false, Profile.Type.UINT16) );
        
        // vigorous_activity_minutes
        TRUE_UP_RECONSTRUCTION.addField( new Field("vigorous_activity_minutes", 8, 132, 1, 0, "minutes", false, Profile.Type.UINT16) );
        
        // active_calories
        TRUE_UP_RECONSTRUCTION.addField( new Field("active_calories", 9, 132, 1, 0, "kcal", false, Profile.Type.UINT16) );
        
        // body_battery
        TRUE_UP_RECONSTRUCTION.addField( new Field("body_battery", 10, 2, 1, 0, "", false, Profile.Type.UINT8) );
        
        // body_battery_status
        TRUE_UP_RECONSTRUCTION.addField( new Field("body_battery_status", 11, 1, 1, 0, "", false, Profile.Type.BODY_BATTERY_STATUS) );
        
        // pushes
        TRUE_UP_RECONSTRUCTION.addField( new Field("pushes", 12, 134, 1, 0, "", false, Profile.Type.UINT32) );
        
        // stress_level_value
        TRUE_UP_RECONSTRUCTION.addField( new Field("stress_level_value", 13, 131, 1, 0, "", false, Profile.Type.SINT16) );
        
        // average_stress_intensity
        TRUE_UP_RECONSTRUCTION.addField( new Field("average_stress_intensity", 14, 1, 1, 0, "", false, Profile.Type.SINT8) );
        
        // body_battery_event_type
        TRUE_UP_RECONSTRUCTION.addField( new Field("body_battery_event_type", 15, 0, 1, 0, "", false, Profile.Type.BODY_BATTERY_EVENT_TYPE) );
        
        // body_battery_event_duration
        TRUE_UP_RECONSTRUCTION.addField( new Field("body_battery_event_duration_minutes", 16, 132, 1, 0, "", false, Profile.Type.UINT16) );
        
        // body_battery_event_impact
        TRUE_UP_RECONSTRUCTION.addField( new Field("body_battery_event_impact", 17, 1, 1, 0, "", false, Profile.Type.SINT8) );
        
        // body_battery_event_feedback
        TRUE_UP_RECONSTRUCTION.addField( new Field("body_battery_event_feedback", 18, 0, 1, 0, "", false, Profile.Type.BODY_BATTERY_EVENT_FEEDBACK) );
        
        // body_battery_move_iq_activity
        TRUE_UP_RECONSTRUCTION.addField( new Field("body_battery_event_data_move_iq_activity_type", 19, 0, 1, 0, "", false, Profile.Type.ACTIVITY_TYPE) );
        
        // body_battery_move_iq_activity_subtype
        TRUE_UP_RECONSTRUCTION.addField( new Field("body_battery_event_data_move_iq_activity_subtype", 20, 0, 1, 0, "", false, Profile.Type.ACTIVITY_SUBTYPE) );
        
        // body_battery_event_feedback_short
        TRUE_UP_RECONSTRUCTION.addField( new Field("body_battery_event_feedback_short", 21, 0, 1, 0, "", false, Profile.Type.BODY_BATTERY_EVENT_FEEDBACK_SHORT) );
        
        // checksum
        TRUE_UP_RECONSTRUCTION.addField( new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM) );

        // pad
        TRUE_UP_RECONSTRUCTION.addField( new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE) );
    }
    

    /**
     * Constructs a TrueUpReconstructionMessage instance.
     * @param mesg Mesg instance to use as the basis of this instance.
     */
    public TrueUpReconstructionMessage(final Mesg mesg) {
        // Passes mesg unchanged to the base constructor, so whether its field values are copied or
        // shared is decided in Mesg. Nothing in this class checks mesg for null.
        super(mesg);
    }

    /**
     * Constructs a TrueUpReconstructionMessage instance.
     * @param mesg Mesg instance to use as the basis of this instance.
     * @param ignored not used.
     */
    public TrueUpReconstructionMessage(final Mesg mesg, int ignored) {
        // The int is dropped before super, so for a given mesg the result matches the one-argument
        // constructor.
        super(mesg);
    }

}

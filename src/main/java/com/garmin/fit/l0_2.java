/*
 * Defines the body_battery_true_up_reconstruction message (global number 464) as a static Mesg
 * template. It is filled once at class initialization with timestamps, a parent message index, the
 * body battery value and status, stress readings, and event type, duration, impact and feedback
 * fields. Checksum and pad come last. The constructors wrap an existing Mesg through Mesg(Mesg).
 */
package com.garmin.fit;

/**
 * Implements the BodyBatteryTrueUpReconstruction profile message.
 */
public final class l0_2 extends Mesg {
    
    public static final Mesg e = new Mesg("body_battery_true_up_reconstruction", 464);
    
    public l0_2(final Mesg mesg) {
        super(mesg);
    }
    
    public l0_2(final Mesg mesg, final int ignored) {
        super(mesg);
    }
    
    static {
        // body_battery_true_up_reconstruction
        l0_2.e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
        // Uses uint16 (base type 132) with the MESSAGE_INDEX profile type, so the value is an
        // index of another message.
        l0_2.e.addField(new Field("parent_index", 0, 132, 1.0D, 0.0D, "", false, Profile.Type.MESSAGE_INDEX));
        // snapshot_time and local_snapshot_time are both uint32 seconds of the DATE_TIME type.
        l0_2.e.addField(new Field("snapshot_time", 1, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
        l0_2.e.addField(new Field("local_snapshot_time", 2, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
        l0_2.e.addField(new Field("body_battery", 3, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
        // Base type 1 makes this a signed 8-bit field, although its profile type is
        // BODY_BATTERY_STATUS.
        l0_2.e.addField(new Field("body_battery_status", 4, 1, 1.0D, 0.0D, "", false, Profile.Type.BODY_BATTERY_STATUS));
        // stress_level_value is signed 16-bit (base type 131). average_stress_intensity and
        // body_battery_event_impact are signed 8-bit, so all three can hold negative values.
        l0_2.e.addField(new Field("stress_level_value", 5, 131, 1.0D, 0.0D, "", false, Profile.Type.SINT16));
        l0_2.e.addField(new Field("average_stress_intensity", 6, 1, 1.0D, 0.0D, "", false, Profile.Type.SINT8));
        l0_2.e.addField(new Field("body_battery_event_type", 7, 0, 1.0D, 0.0D, "", false, Profile.Type.BODY_BATTERY_EVENT_TYPE));
        // The duration is an unscaled uint16 with no unit string.
        l0_2.e.addField(new Field("body_battery_event_duration_minutes", 8, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
        l0_2.e.addField(new Field("body_battery_event_impact", 9, 1, 1.0D, 0.0D, "", false, Profile.Type.SINT8));
        l0_2.e.addField(new Field("body_battery_event_feedback", 10, 0, 1.0D, 0.0D, "", false, Profile.Type.BODY_BATTERY_EVENT_FEEDBACK));
        l0_2.e.addField(new Field("body_battery_event_feedback_short", 11, 0, 1.0D, 0.0D, "", false, Profile.Type.BODY_BATTERY_EVENT_FEEDBACK_SHORT));
        l0_2.e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
        l0_2.e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
    }
}

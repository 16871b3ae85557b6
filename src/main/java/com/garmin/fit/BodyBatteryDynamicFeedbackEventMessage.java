/*
 * Defines the body_battery_dynamic_feedback_event message, number 408, as one shared Mesg template
 * that is built when the class first loads. The template holds a timestamp at field number 253, a
 * level, and short and long feedback codes that each use their own profile type. Like each message
 * here, it ends with a checksum at 252 and a pad at 251. Both constructors only hand an existing
 * Mesg to the superclass.
 */
package com.garmin.fit;

public final class BodyBatteryDynamicFeedbackEventMessage extends Mesg {

    public static final Mesg bodyBatteryDynamicFeedbackEvent;

    static {
        bodyBatteryDynamicFeedbackEvent = new Mesg("body_battery_dynamic_feedback_event", 408);
        bodyBatteryDynamicFeedbackEvent.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "",
                false, Profile.Type.DATE_TIME));
        bodyBatteryDynamicFeedbackEvent.addField(new Field("level", 0, 0, 1.0, 0.0, "",
                false, Profile.Type.BODY_BATTERY_LEVEL));
        bodyBatteryDynamicFeedbackEvent.addField(new Field("feedback_short", 1, 132, 1.0, 0.0, "",
                false, Profile.Type.BODY_BATTERY_DYNAMIC_FEEDBACK_SHORT));
        bodyBatteryDynamicFeedbackEvent.addField(new Field("feedback_long", 2, 132, 1.0, 0.0, "",
                false, Profile.Type.BODY_BATTERY_DYNAMIC_FEEDBACK_LONG));
        bodyBatteryDynamicFeedbackEvent.addField(new Field("checksum", 252, 2, 1.0, 0.0, "",
                false, Profile.Type.CHECKSUM));
        bodyBatteryDynamicFeedbackEvent.addField(new Field("pad", 251, 13, 1.0, 0.0, "",
                false, Profile.Type.BYTE));
    }

    public BodyBatteryDynamicFeedbackEventMessage(final Mesg mesg) {
        super(mesg);
    }

    // The int argument is ignored.
    public BodyBatteryDynamicFeedbackEventMessage(final Mesg mesg, int unused) {
        super(mesg);
    }
}

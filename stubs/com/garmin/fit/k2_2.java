// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this message class (event, handed to listener l2_2) is written from its callers (the dive FIT
// parsers): it wraps a decoded Mesg, whose fields they read by number through the Mesg getters. Its
// message number and field definitions are not shown in the tree, so it declares none; b() reads
// field 0 and the timestamp field 253, the numbers the tree shows, and the event type is null (not
// set).
package com.garmin.fit;

public final class k2_2 extends Mesg {

    public k2_2(Mesg mesg) {
        super(mesg);
    }

    /**
     * The event: field 0, as the tree's own event writer sets it. No event's wire value is known
     * here, so a value that is present gives Event.INVALID.
     */
    public Event b() {
        Short value = l(0);
        return value == null ? null : Event.a(value);
    }

    /** Field 253, the timestamp field of every message definition in the tree. */
    public DateTime getTimestamp() {
        return r(k(253));
    }

    /** The event type; its field number is not shown in the tree, so it is null (not set). */
    public EventType getEventType() {
        return null;
    }
}

// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this enum holds only the event type constants that the app's code names. Their wire values are
// not shown anywhere in the tree and are not invented: each constant carries the library's INVALID
// value (255, as the tree's other FIT enums use).
package com.garmin.fit;

public enum EventType {
    START((short) 255),
    INVALID((short) 255);

    public final short value;

    private EventType(short value) {
        this.value = value;
    }
}

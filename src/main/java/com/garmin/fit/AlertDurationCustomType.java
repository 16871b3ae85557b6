/*
 * Maps the five custom types to codes 0 to 4 and INVALID to 255, stored in value.
 */
package com.garmin.fit;

public enum AlertDurationCustomType {
    GENERIC((short) (0)),
    DRINK((short) (1)),
    EAT((short) (2)),
    TURN_AROUND((short) (3)),
    GO_HOME((short) (4)),
    INVALID((short) (255));

    protected short value;
    private AlertDurationCustomType(short value) {
        this.value = value;
    }
}

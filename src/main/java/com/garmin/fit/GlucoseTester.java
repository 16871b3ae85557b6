/*
 * Four tester kinds hold codes 0 to 3 in value, with INVALID holding 255.
 */
package com.garmin.fit;

public enum GlucoseTester {
    SELF((short) 0),
    HEALTH_CARE_PROFESSIONAL((short) 1),
    LABORATORY((short) 2),
    CONTROL((short) 3),
    INVALID((short) 255);

    protected short value;

    private GlucoseTester(short value) {
        this.value = value;
    }

}

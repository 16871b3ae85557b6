// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this enum holds only the split type constants that the app's code names. Their wire values are
// not shown anywhere in the tree and are not invented: each constant carries the library's INVALID
// value (255, as the tree's other FIT enums use), and a() never maps a wire value to one of them.
package com.garmin.fit;

public enum SplitType {
    ASCENT_SPLIT((short) 255),
    DESCENT_SPLIT((short) 255),
    DIVE((short) 255),
    DIVE_SECTION((short) 255),
    DYNAMIC_APNEA_DIVE((short) 255),
    DYNAMIC_APNEA_REST((short) 255),
    DYNAMIC_APNEA_STA((short) 255),
    INTERVAL_ACTIVE((short) 255),
    INTERVAL_REST((short) 255),
    INVALID((short) 255);

    public final short value;

    private SplitType(short value) {
        this.value = value;
    }

    /**
     * The constant with the given wire value, or INVALID when none has it (always, while no
     * constant's value is known).
     */
    public static SplitType a(Short value) {
        for (SplitType type : SplitType.values()) {
            if (type != INVALID && type.value != INVALID.value && value == type.value) {
                return type;
            }
        }
        return INVALID;
    }
}

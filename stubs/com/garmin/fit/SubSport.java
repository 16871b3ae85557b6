// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this is the sub sport enum that the tree's field definitions name (Profile.Type.SUB_SPORT) and
// the session message stand-in J6_2 returns. No sub sport value is shown in the tree, so it holds
// only the library's INVALID value (255, as the tree's other FIT enums use); a() gives the wire
// value.
package com.garmin.fit;

public enum SubSport {
    INVALID((short) 255);

    public final short value;

    private SubSport(short value) {
        this.value = value;
    }

    public int a() {
        return value;
    }
}

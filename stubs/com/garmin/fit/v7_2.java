// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this message class (split, handed to listener w7_2) is written from its callers (the dive FIT
// parsers): it wraps a decoded Mesg, whose fields they read by number through the Mesg getters. Its
// message number and field definitions are not shown in the tree, so it declares none; the typed
// getters whose field number the tree does not show return null (not set).
package com.garmin.fit;

public final class v7_2 extends Mesg {

    public v7_2(Mesg mesg) {
        super(mesg);
    }

    /** The dive section type; not set here. */
    public DiveSectionType t() {
        return null;
    }
}

// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this message class (dive gas, handed to listener s1_2) is written from its callers (the dive
// FIT parsers): it wraps a decoded Mesg, whose fields they read by number through the Mesg getters.
// Its message number and field definitions are not shown in the tree, so it declares none; the
// typed getters whose field number the tree does not show return null (not set).
package com.garmin.fit;

public final class r1 extends Mesg {

    public r1(Mesg mesg) {
        super(mesg);
    }

    /** The gas mode; not set here. */
    public DiveGasMode t() {
        return null;
    }

    /** The gas status, an enum that the caller reads the ordinal of; not set here. */
    public Enum<?> u() {
        return null;
    }
}

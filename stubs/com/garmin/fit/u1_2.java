// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this message class (dive settings, handed to listener v1_2) is written from its callers (the
// dive FIT parsers): it wraps a decoded Mesg, whose fields they read by number through the Mesg
// getters. Its message number and field definitions are not shown in the tree, so it declares none;
// the typed getters whose field number the tree does not show return null (not set).
package com.garmin.fit;

public final class u1_2 extends Mesg {

    public u1_2(Mesg mesg) {
        super(mesg);
    }

    /** The tissue model; not set here. */
    public TissueModelType t() {
        return null;
    }

    /** The water type; not set here. */
    public WaterType u() {
        return null;
    }
}

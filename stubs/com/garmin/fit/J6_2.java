// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this message class (session, handed to listener K6_2) is written from its callers (the dive
// FIT parsers): it wraps a decoded Mesg, whose fields they read by number through the Mesg getters.
// Its message number and field definitions are not shown in the tree, so it declares none; the
// typed getters whose field number the tree does not show return null (not set).
package com.garmin.fit;

public final class J6_2 extends Mesg {

    public J6_2(Mesg mesg) {
        super(mesg);
    }

    /** The pool length unit; not set here. */
    public DisplayMeasure t() {
        return null;
    }

    /** A sub sport value of the session; not set here. */
    public SubSport u() {
        return null;
    }

    /** The other sub sport value of the session, read before u(); not set here. */
    public SubSport v() {
        return null;
    }
}

// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this message class (record, handed to listener f6_2) is written from its callers (the dive FIT
// parsers): it wraps a decoded Mesg, whose fields they read by number through the Mesg getters. Its
// message number and field definitions are not shown in the tree, so it declares none.
package com.garmin.fit;

public final class e6_2 extends Mesg {

    public e6_2(Mesg mesg) {
        super(mesg);
    }
}

// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this message class (dive summary, handed to listener x1_2) is written from its callers (the
// dive FIT parsers): it wraps a decoded Mesg, whose fields they read by number through the Mesg
// getters. Its message number and field definitions are not shown in the tree, so it declares none.
package com.garmin.fit;

public final class w1_2 extends Mesg {

    public w1_2(Mesg mesg) {
        super(mesg);
    }
}

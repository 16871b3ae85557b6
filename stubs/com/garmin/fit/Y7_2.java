// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this message class (tank summary, handed to listener Z7_2) is written from its callers (the
// dive FIT parsers): it wraps a decoded Mesg, whose fields they read by number through the Mesg
// getters. Its message number and field definitions are not shown in the tree, so it declares none.
package com.garmin.fit;

public final class Y7_2 extends Mesg {

    public Y7_2(Mesg mesg) {
        super(mesg);
    }
}

// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this message class (handed to listener B0_2) is written from its one caller (the handshake
// handler, which reads the device's capability fields by number through the Mesg getters): it wraps
// a decoded Mesg. Its message number and field definitions are not shown in the tree, so it
// declares none.
package com.garmin.fit;

public final class A0_2 extends Mesg {

    public A0_2(Mesg mesg) {
        super(mesg);
    }
}

// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this is the file flags message (number 127, as the tree's message table w2_2 gives it) that the
// FIT handler sends, with the setters it calls. The field numbers behind those setters are not
// shown in the tree and are not invented, so they write nothing and the message goes out with the
// fields its definition holds.
package com.garmin.fit;

public final class L0 extends Mesg {

    public L0(Mesg mesg, int unused) {
        super(mesg);
    }

    public void q(int value) {
    }

    public void t(Bool value) {
    }

    public void u(Bool value) {
    }

    public void v(Bool value) {
    }

    public void w(Bool value) {
    }

    public void x(Bool value) {
    }

    public void y(Bool value) {
    }

    public void z(Bool value) {
    }

    public void A(Bool value) {
    }

    public void B(Bool value) {
    }

    public void C(Bool value) {
    }

    public void D(Bool value) {
    }
}

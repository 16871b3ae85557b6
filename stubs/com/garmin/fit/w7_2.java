// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this listener interface is written from its one implementer (the dive FIT parser): it is
// handed each v7_2 message on a call to s, as the tree's other listeners (S2_2 for R2_2, f6_2 for
// e6_2, P2_2 for the file creator message) are each handed the message named just before them.
package com.garmin.fit;

public interface w7_2 {
    void s(v7_2 mesg);
}

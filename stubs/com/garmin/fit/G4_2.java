// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this FIT decoder reads no messages: c() fails with FitRuntimeException saying that the decoder
// is not available in this build, so the callers take their error path. It keeps the listener lists
// that the callers register on. f holds the file id listeners (S2_2), g the file creator listeners
// (P2_2) and z the listeners of A0_2 (B0_2), as the types of their listeners show; which message
// kinds the other lists serve is not shown in the tree, so they take any listener.
package com.garmin.fit;

import java.io.InputStream;
import java.util.ArrayList;

public class G4_2 {

    public final ArrayList<S2_2> f = new ArrayList<>();
    public final ArrayList<P2_2> g = new ArrayList<>();
    public final ArrayList<B0_2> z = new ArrayList<>();
    public final ArrayList<Object> R = new ArrayList<>();
    public final ArrayList<Object> E0 = new ArrayList<>();
    public final ArrayList<Object> H0 = new ArrayList<>();
    public final ArrayList<Object> K1 = new ArrayList<>();
    public final ArrayList<Object> L1 = new ArrayList<>();
    public final ArrayList<Object> R0 = new ArrayList<>();
    public final ArrayList<Object> S0 = new ArrayList<>();
    public final ArrayList<Object> U0 = new ArrayList<>();
    public final ArrayList<Object> W0 = new ArrayList<>();
    public final ArrayList<Object> Z0 = new ArrayList<>();
    public final ArrayList<Object> B5 = new ArrayList<>();
    public final ArrayList<Object> c7 = new ArrayList<>();
    public final ArrayList<Object> f7 = new ArrayList<>();
    public final ArrayList<Object> l2 = new ArrayList<>();
    public final ArrayList<Object> m6 = new ArrayList<>();
    public final ArrayList<Object> q6 = new ArrayList<>();

    public G4_2() {
    }

    /** A decoder reading with the given decoder state (the FIT handler's); it decodes nothing here. */
    public G4_2(d1_2 decode) {
    }

    /** Decodes the FIT data of the stream; not available in this build, so it always throws. */
    public void c(InputStream in) {
        throw new FitRuntimeException("The FIT decoder is not available in this build.");
    }
}

// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this is the decoder state that the FIT handler creates and hands to its G4_2 decoder, which
// decodes nothing in this build. It holds the members the handler uses: v, set only once decoding
// has started (never here), which the handler checks to be null before it sets the stream option
// w; g(), called once before that, has no decoding state to reset here.
package com.garmin.fit;

public final class d1_2 {

    public Object v;
    public boolean w;

    public d1_2() {
    }

    public void g() {
    }
}

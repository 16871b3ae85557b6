/*
 * Declares the iop_ext message, number 221, as a static template built at class load. Its only
 * payload field, data, is typed as raw bytes. The constructors forward a Mesg to the superclass.
 */
package com.garmin.fit;

public final class IopExtMessage extends Mesg {

    public static final Mesg iopExt;

    static {
        iopExt = new Mesg("iop_ext", 221);
        iopExt.addField(new Field("data", 0, 13, 1.0, 0.0, "",
                false, Profile.Type.BYTE));
        iopExt.addField(new Field("checksum", 252, 2, 1.0, 0.0, "",
                false, Profile.Type.CHECKSUM));
        iopExt.addField(new Field("pad", 251, 13, 1.0, 0.0, "",
                false, Profile.Type.BYTE));
    }

    public IopExtMessage(final Mesg mesg) {
        super(mesg);
    }

    // The int argument is ignored.
    public IopExtMessage(final Mesg mesg, int unused) {
        super(mesg);
    }
}

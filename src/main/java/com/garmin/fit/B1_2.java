/*
 * Declares the dog_correction message, number 224, as the static template e, whose fields are
 * added once when the class loads; both constructors pass an existing Mesg straight to the Mesg
 * constructor.
 */
package com.garmin.fit;

public final class B1_2 extends Mesg {
    /**
     * Static initialisers run in textual order, so e exists before the block below adds its
     * fields.
     */
    public static final Mesg e = new Mesg("dog_correction", 224);

    static {
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
        e.addField(new Field("source", 0, 0, 1.0, 0.0, "", false, Profile.Type.DOG_CORRECTION_SOURCE));
        e.addField(new Field("type", 1, 2, 1.0, 0.0, "", false, Profile.Type.DOG_CORRECTION_TYPE));
        e.addField(new Field("intensity", 2, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        e.addField(new Field("duration", 3, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        e.addField(new Field("serial_number", 4, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public B1_2(Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public B1_2(Mesg mesg, int i) {
        super(mesg);
    }
}

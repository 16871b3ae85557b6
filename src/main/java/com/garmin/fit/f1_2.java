package com.garmin.fit;

/**
 * The developer_data_id message (207): it announces a developer whose fields the following
 * field_description messages (M2) describe; h1_2 only checks that one is present.
 */
public final class f1_2 extends Mesg {

    public static final Mesg e = new Mesg("developer_data_id", 207);

    public f1_2(Mesg mesg) {
        super(mesg);
    }

    /** The int argument is not used. */
    public f1_2(Mesg mesg, int i) {
        super(mesg);
    }
}

/*
 * Declares the fbt_lha_max_hr_data message, number 430, as the static template e, whose fields are
 * added once when the class loads; both constructors pass an existing Mesg straight to the Mesg
 * constructor.
 */
package com.garmin.fit;

public final class B2_2 extends Mesg {
    public static final Mesg e = new Mesg("fbt_lha_max_hr_data", 430);

    static {
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
        // Fields 0 to 3 pair the generic and cycling estimates and variances, and fields 4 and 5
        // keep the same generic-then-cycling order.
        e.addField(new Field("estimate_generic", 0, 133, 1.0, 0.0, "", false, Profile.Type.SINT32));
        e.addField(new Field("estimate_cycling", 1, 133, 1.0, 0.0, "", false, Profile.Type.SINT32));
        e.addField(new Field("variance_generic", 2, 133, 1.0, 0.0, "", false, Profile.Type.SINT32));
        e.addField(new Field("variance_cycling", 3, 133, 1.0, 0.0, "", false, Profile.Type.SINT32));
        e.addField(new Field("timestamp_days_generic", 4, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
        e.addField(new Field("timestamp_days_cycling", 5, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
        e.addField(new Field("last_applied_timestamp", 6, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
        // Only the two filtered estimates carry a unit, bpm; every other field has an empty unit
        // string.
        e.addField(new Field("estimate_generic_filtered", 7, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
        e.addField(new Field("estimate_cycling_filtered", 8, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public B2_2(Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public B2_2(Mesg mesg, int i) {
        super(mesg);
    }
}

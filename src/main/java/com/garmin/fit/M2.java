package com.garmin.fit;

/**
 * The field_description message (206): it describes one developer field, which h1_2 and g1_2 read
 * back (the developer data index, the field number, the base type, the name, the scale and the
 * offset).
 */
public final class M2 extends Mesg {

    public static final Mesg e = new Mesg("field_description", 206);

    static {
        e.addField(new Field("developer_data_index", 0, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        e.addField(new Field("field_definition_number", 1, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        e.addField(new Field("fit_base_type_id", 2, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        e.addField(new Field("field_name", 3, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
        e.addField(new Field("scale", 6, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        e.addField(new Field("offset", 7, 1, 1.0, 0.0, "", false, Profile.Type.SINT8));
    }

    public M2(Mesg mesg) {
        super(mesg);
    }

    /** The int argument is not used. */
    public M2(Mesg mesg, int i) {
        super(mesg);
    }
}

/*
 * Defines a shared Mesg template, glucose_config with 64, built once at class load by adding
 * measurement type, strip code, tester and sample location fields numbered 0 to 3, then checksum
 * and pad. Both constructors only forward a Mesg to the superclass.
 */
package com.garmin.fit;

import com.garmin.fit.Profile.Type;

public final class b3_2 extends Mesg {

    public static final Mesg e;
    static {
        // GlucoseConfig
        e = new Mesg("glucose_config", 64);
            e.addField(new Field("measurement_type", 0, 0, 1, 0, "",
                false, Type.GLUCOSE_MEASUREMENT_TYPE));

            // strip_code is the only plain UINT16 field here; the others use glucose enum types.
            e.addField(new Field("strip_code", 1, 132, 1, 0, "",
                false, Type.UINT16));

            e.addField(new Field("tester", 2, 0, 1, 0, "",
                false, Type.GLUCOSE_TESTER));

            e.addField(new Field("sample_location", 3, 0, 1, 0, "",
                false, Type.GLUCOSE_SAMPLE_LOCATION));

            e.addField(new Field("checksum", 252, 2, 1, 0, "",
                false, Type.CHECKSUM));

            e.addField(new Field("pad", 251, 13, 1, 0, "",
                false, Type.BYTE));


    }

    public b3_2(final Mesg mesg) {
        super(mesg);
    }

    public b3_2(final Mesg mesg, int ignored) {
        super(mesg);
    }
}

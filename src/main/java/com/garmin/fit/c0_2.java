/*
 * Defines a shared Mesg template, bikelight_auto_settings with 179. It has two BOOL fields,
 * deceleration and power_conservation, and a conservation_mode field, followed by checksum and
 * pad. The constructors forward a Mesg to the superclass.
 */
package com.garmin.fit;

import com.garmin.fit.Profile.Type;

public final class c0_2 extends Mesg {

    public static final Mesg e;
    static {
        // BikelightAutoSettings
        e = new Mesg("bikelight_auto_settings", 179);
            e.addField(new Field("deceleration", 0, 0, 1, 0, "",
                false, Type.BOOL));

            e.addField(new Field("power_conservation", 1, 0, 1, 0, "",
                false, Type.BOOL));

            e.addField(new Field("conservation_mode", 2, 2, 1, 0, "",
                false, Type.POWER_CONSERVATION_MODE));

            e.addField(new Field("checksum", 252, 2, 1, 0, "",
                false, Type.CHECKSUM));

            e.addField(new Field("pad", 251, 13, 1, 0, "",
                false, Type.BYTE));


    }

    public c0_2(final Mesg mesg) {
        super(mesg);
    }

    /**
     * The int argument is not read, so both constructors act alike.
     */
    public c0_2(final Mesg mesg, int ignored) {
        super(mesg);
    }
}

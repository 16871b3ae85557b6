/*
 * Builds the "area_calc_settings" message template, number 485, as one static Mesg. A static block
 * fills it at class load, and the constructors wrap a given Mesg.
 */
package com.garmin.fit;

public final class D_2 extends Mesg {

    public static final Mesg e = new Mesg("area_calc_settings", 485);

    static {
        e.addField(new Field("calc_method", 0, 0, 1, 0, "", false, Profile.Type.AREA_CALC_METHOD));
        // Slope angle, both prices and tractor width pass 100 as the fourth argument, where every
        // other field here passes 1.
        e.addField(new Field("slope_angle", 1, 134, 100, 0, "", false, Profile.Type.UINT32));
        e.addField(new Field("price_per_area", 2, 134, 100, 0, "", false, Profile.Type.UINT32));
        e.addField(new Field("area_unit", 3, 0, 1, 0, "", false, Profile.Type.AREA_CALC_AREA_UNIT));
        e.addField(new Field("length_unit", 4, 0, 1, 0, "", false, Profile.Type.AREA_CALC_LENGTH_UNIT));
        e.addField(new Field("tractor_width", 5, 134, 100, 0, "", false, Profile.Type.UINT32));
        // This field uses the same profile type as length_unit, so both take values from one set
        // of length units.
        e.addField(new Field("tractor_width_unit", 6, 0, 1, 0, "", false, Profile.Type.AREA_CALC_LENGTH_UNIT));
        e.addField(new Field("price_per_length", 7, 134, 100, 0, "", false, Profile.Type.UINT32));
        e.addField(new Field("manual_add_point", 8, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
    }

    public D_2(final Mesg mesg) {
        super(mesg);
    }

    /**
     * Only mesg is passed on, which gives the same result as the one-argument constructor.
     */
    public D_2(final Mesg mesg, final int ignored) {
        super(mesg);
    }

}

/*
 * Builds message 350, ebike_range_model_info, as one shared template whose fields a static block
 * adds when the class initializes. The fields are a timestamp, a manufacturer, an ANT channel id,
 * an assist mode, a range model version, four float coefficients and momenta, a model error
 * percentage, and then checksum and pad. Instances wrap an existing Mesg through the superclass
 * constructor.
 */
package com.garmin.fit;

public final class G1_2 extends Mesg {
    /**
     * Static and final, so all users share this one template; final fixes only the reference, and
     * the static block below fills it after this initializer runs, since Java runs static
     * initializers in textual order.
     */
    public static final Mesg e = new Mesg("ebike_range_model_info", 350);

    static {
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0,
            "s",
            false, Profile.Type.DATE_TIME));

        e.addField(new Field("manufacturer", 0, 132, 1.0, 0.0,
            "",
            false, Profile.Type.MANUFACTURER));

        e.addField(new Field("ant_channel_id", 1, 140, 1.0, 0.0,
            "",
            false, Profile.Type.ANT_CHANNEL_ID));

        // The units argument here is descriptive text rather than a unit symbol.
        e.addField(new Field("ebike_assist_mode", 2, 2, 1.0, 0.0,
            "depends on sensor",
            false, Profile.Type.UINT8));

        e.addField(new Field("range_model_version", 3, 2, 1.0, 0.0,
            "",
            false, Profile.Type.UINT8));

        e.addField(new Field("distance_coefficient", 4, 136, 1.0, 0.0,
            "",
            false, Profile.Type.FLOAT32));

        e.addField(new Field("ascent_coefficient", 5, 136, 1.0, 0.0,
            "",
            false, Profile.Type.FLOAT32));

        e.addField(new Field("distance_momentum", 6, 136, 1.0, 0.0,
            "",
            false, Profile.Type.FLOAT32));

        e.addField(new Field("ascent_momentum", 7, 136, 1.0, 0.0,
            "",
            false, Profile.Type.FLOAT32));

        e.addField(new Field("model_error", 8, 2, 1.0, 0.0,
            "%",
            false, Profile.Type.UINT8));

        // In every template in these files, checksum (252) and pad (251) come last.
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0,
            "",
            false, Profile.Type.CHECKSUM));

        e.addField(new Field("pad", 251, 13, 1.0, 0.0,
            "",
            false, Profile.Type.BYTE));

    }

    /**
     * Passes mesg unchanged to the Mesg constructor; the second constructor does the same.
     */
    public G1_2(final Mesg mesg) {
        super(mesg);
    }

    public G1_2(final Mesg mesg, int ignored) {
        super(mesg);
    }

}

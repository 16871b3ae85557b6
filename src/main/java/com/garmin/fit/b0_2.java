/*
 * Builds one shared Mesg template, bike_radar_settings with 203, in a static initializer that adds
 * four display and tone fields numbered 0 to 3, then checksum (252) and pad (251). Both
 * constructors just hand an existing Mesg to the Mesg superclass.
 */
package com.garmin.fit;

import com.garmin.fit.Profile.Type;

public final class b0_2 extends Mesg {

    public static final Mesg e;
    static {
        // BikeRadarSettings
        e = new Mesg("bike_radar_settings", 203);
            e.addField(new Field("bike_radar_vehicles_display_side", 0, 0, 1, 0, "",
                false, Type.BIKE_RADAR_VEHICLES_DISPLAY_SIDE));

            e.addField(new Field("bike_radar_halo_display", 1, 0, 1, 0, "",
                false, Type.BIKE_RADAR_HALO_DISPLAY));

            e.addField(new Field("bike_radar_tone_frequency", 2, 0, 1, 0, "",
                false, Type.TONE_FREQUENCY));

            e.addField(new Field("bike_radar_display_size", 3, 0, 1, 0, "",
                false, Type.BIKE_RADAR_DISPLAY_SIZE));

            e.addField(new Field("checksum", 252, 2, 1, 0, "",
                false, Type.CHECKSUM));

            e.addField(new Field("pad", 251, 13, 1, 0, "",
                false, Type.BYTE));


    }

    public b0_2(final Mesg mesg) {
        super(mesg);
    }

    /**
     * The int argument is never read, so this behaves exactly like the one-argument constructor.
     */
    public b0_2(final Mesg mesg, int ignored) {
        super(mesg);
    }
}

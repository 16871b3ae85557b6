/*
 * Defines message 455, "rally_x10_tempcal_quality", as a shared template. It has three
 * temperatures, five FLOAT32 fit values, and the checksum and pad, and unlike the other templates
 * here it has no timestamp field.
 */
package com.garmin.fit;

public final class Y5_2 extends Mesg {

    public static final Mesg e = new Mesg("rally_x10_tempcal_quality", 455);
    
    static {
        // The three temperatures are SINT16 with scale 256 in degC. A raw 6400 reads as 25.0 degC
        // and −2560 as −10.0 degC, so the range runs from about −128 to just under +128 degC.
        e.addField(new Field("start_temp", 0, 131, 256.0, 0.0, "degC",
            false, Profile.Type.SINT16));
        e.addField(new Field("min_temp", 1, 131, 256.0, 0.0, "degC",
            false, Profile.Type.SINT16));
        e.addField(new Field("end_temp", 2, 131, 256.0, 0.0, "degC",
            false, Profile.Type.SINT16));

        // The five fit values are FLOAT32 at scale 1, are stored as given, and carry no unit.
        e.addField(new Field("strain_fit", 3, 136, 1.0, 0.0, "",
            false, Profile.Type.FLOAT32));
        e.addField(new Field("exc_fit", 4, 136, 1.0, 0.0, "",
            false, Profile.Type.FLOAT32));
        e.addField(new Field("accel_fit", 5, 136, 1.0, 0.0, "",
            false, Profile.Type.FLOAT32));
        e.addField(new Field("gyro_fit", 6, 136, 1.0, 0.0, "",
            false, Profile.Type.FLOAT32));
        e.addField(new Field("afe_fit", 7, 136, 1.0, 0.0, "",
            false, Profile.Type.FLOAT32));

        // checksum
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false,
            Profile.Type.CHECKSUM));
        // padding
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false,
            Profile.Type.BYTE));
    }

    public Y5_2(Mesg mesg) {
        super(mesg);
    }
    
    public Y5_2(Mesg mesg, int value) {
        super(mesg);
    }
}

/*
 * Declares the template for FIT message 288, firstbeat_metadata: a timestamp plus temperature,
 * humidity and the age of a weather report in minutes.
 */
package com.garmin.fit;

public final class U2 extends Mesg {


    public static final Mesg e;

    static {
        e = new Mesg("firstbeat_metadata", 288);
        e.addField(new Field("timestamp", 253, 134, 1.0, 0, "", false, Profile.Type.DATE_TIME));
        // Temperature and humidity are signed single bytes at scale 1, so each stored value is the
        // reading in whole units.
        e.addField(new Field("temperature", 0, 1, 1.0, 0, "C", false, Profile.Type.SINT8));
        e.addField(new Field("humidity", 1, 1, 1.0, 0, "percent", false, Profile.Type.SINT8));
        e.addField(new Field("weather_report_age", 2, 132, 1.0, 0, "minutes", false, Profile.Type.UINT16));
        e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
    }

    public U2(Mesg mesg) {
        super(mesg);
    }

    public U2(Mesg mesg, int i) {
        super(mesg);
    }

}

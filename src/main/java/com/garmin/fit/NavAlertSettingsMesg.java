/*
 * Lays out the "nav_alert_settings" message, number 231, with a FLOAT32 distance, a SINT32 time,
 * an enabled flag and an alert type ahead of checksum and pad; the fields are added once to the
 * static instance, and the constructors just wrap a Mesg.
 */
package com.garmin.fit;

public final class NavAlertSettingsMesg extends Mesg {

    public static final Mesg navAlertSettings = new Mesg("nav_alert_settings", 231);

    static {
        navAlertSettings.addField(new Field("distance", 0, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
        navAlertSettings.addField(new Field("time", 1, 133, 1.0, 0.0, "", false, Profile.Type.SINT32));
        navAlertSettings.addField(new Field("enabled", 2, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
        navAlertSettings.addField(new Field("alert_type", 3, 0, 1.0, 0.0, "", false, Profile.Type.NAV_ALERT_TYPE));
        navAlertSettings.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        navAlertSettings.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public NavAlertSettingsMesg(Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public NavAlertSettingsMesg(Mesg mesg, int i) {
        super(mesg);
    }
}

/*
 * Builds the evening_report_settings message, number 436, once at class load. It holds an enabled
 * flag, a set of report cards and an alert time, followed by the shared checksum and pad entries.
 * The constructors only forward a Mesg to the superclass.
 */
package com.garmin.fit;

public final class EveningReportSettingsMessage extends Mesg {

    public static final Mesg eveningReportSettings;

    static {
        eveningReportSettings = new Mesg("evening_report_settings", 436);
        eveningReportSettings.addField(new Field("enabled", 0, 0, 1.0, 0.0, "",
                false, Profile.Type.BOOL));
        eveningReportSettings.addField(new Field("cards", 1, 0, 1.0, 0.0, "",
                false, Profile.Type.EVENING_REPORT_CARD_TYPE));
        // alert_time has an empty units string and plain UINT16 typing, so this template does not
        // fix which time unit it counts.
        eveningReportSettings.addField(new Field("alert_time", 2, 132, 1.0, 0.0, "",
                false, Profile.Type.UINT16));
        eveningReportSettings.addField(new Field("checksum", 252, 2, 1.0, 0.0, "",
                false, Profile.Type.CHECKSUM));
        eveningReportSettings.addField(new Field("pad", 251, 13, 1.0, 0.0, "",
                false, Profile.Type.BYTE));
    }

    public EveningReportSettingsMessage(final Mesg mesg) {
        super(mesg);
    }

    // The int argument is ignored.
    public EveningReportSettingsMessage(final Mesg mesg, int unused) {
        super(mesg);
    }
}

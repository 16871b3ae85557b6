// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this is the weather alert message with the members the app's weather handler calls. Its
// message number, 129, is the one the handler asks Factory for; its fields are the ones the handler
// sets by number (253 the time it is sent, 0 the alert id, 1 the issue time, 2 the expiry time),
// with the base types of the values it passes. The field numbers of the alert type and severity
// are not shown in the tree and are not invented, so setType and setSeverity write nothing.
package com.garmin.fit;

public final class WeatherAlertMesg extends Mesg {

    public static final Mesg weatherAlertMesg = new Mesg("weather_alert", 129);

    static {
        weatherAlertMesg.addField(new Field("timestamp", 253, Fit.BASE_TYPE_UINT32, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
        weatherAlertMesg.addField(new Field("report_id", 0, Fit.BASE_TYPE_STRING, 1.0, 0.0, "", false, Profile.Type.STRING));
        weatherAlertMesg.addField(new Field("issue_time", 1, Fit.BASE_TYPE_UINT32, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
        weatherAlertMesg.addField(new Field("expire_time", 2, Fit.BASE_TYPE_UINT32, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
    }

    public WeatherAlertMesg(Mesg mesg) {
        super(mesg);
    }

    /** The severe weather type; its field number is not shown in the tree, so nothing is written. */
    public void setType(WeatherSevereType type) {
    }

    /** The severity; its field number is not shown in the tree, so nothing is written. */
    public void setSeverity(WeatherSeverity severity) {
    }
}

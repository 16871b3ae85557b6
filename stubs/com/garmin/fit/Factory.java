// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this makes new messages by message number from the definitions that the tree's stand-ins hold
// (the weather alert, 129). Like the tree's own message table (w2_2.b), an unknown number gives a
// message named "unknown" with that number and no fields.
package com.garmin.fit;

public final class Factory {

    private Factory() {
    }

    public static Mesg createMesg(int mesgNum) {
        if (mesgNum == WeatherAlertMesg.weatherAlertMesg.num) {
            return new Mesg(WeatherAlertMesg.weatherAlertMesg);
        }
        return new Mesg("unknown", mesgNum);
    }
}

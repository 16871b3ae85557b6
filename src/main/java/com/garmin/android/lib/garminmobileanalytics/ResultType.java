/*
 * Pairs success, failure and abort outcomes with capitalised strings in jsonValue.
 */
package com.garmin.android.lib.garminmobileanalytics;

public enum ResultType {
    SUCCESS("Success"),
    FAILURE("Failure"),
    ABORT("Abort");

    ResultType(String jsonValue) {
        this.jsonValue = jsonValue;
    }
    public String jsonValue;
}

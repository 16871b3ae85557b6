/*
 * Pairs each sync kind with a lowercase string that stays private and is read only through a();
 * PENDING and UNKNOWN are deprecated.
 */
package com.garmin.android.lib.garminmobileanalytics;

public enum SyncType {
    USER_VISIBLE("user-visible"),
    SILENT("silent"),
    @Deprecated
    PENDING("pending"),
    @Deprecated
    UNKNOWN("unknown"),
    AUTOMATIC("automatic"),
    ;


    private SyncType(String synctype_value) {
    	this.synctype_value = synctype_value;
    }
    
    private String synctype_value;
    
    public String a() {
        return synctype_value;
    }
}

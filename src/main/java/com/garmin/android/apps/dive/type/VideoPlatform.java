/*
 * Lists video platforms, each built with a raw string equal to its name and kept in a private
 * final field.
 */
package com.garmin.android.apps.dive.type;

public enum VideoPlatform {
    BILI_BILI("BILI_BILI"),
    DOUYIN("DOUYIN"),
    TIK_TOK("TIK_TOK"),
    UNKNOWN("UNKNOWN"),
    YOUKU("YOUKU"),
    YOUTUBE("YOUTUBE"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    private VideoPlatform(String str) {
        this.rawValue = str;
    }
}

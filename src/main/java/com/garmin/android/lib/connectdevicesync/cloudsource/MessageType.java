/*
 * Defines the cloud message types, each with a fixed number, a string name and an isFitFile flag,
 * and resolves a name back to its type without regard to case.
 */
package com.garmin.android.lib.connectdevicesync.cloudsource;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public enum MessageType {
    SCHEDULES(0, "schedules", true),
    SETTINGS(1, "settings", true),
    GOALS(2, "goals", true),
    WORKOUTS(3, "workouts", true),
    COURSES(4, "courses", false),
    ACTIVITIES(5, "activities", true),
    PERSONAL_RECORDS(6, "personal-records", true),
    UNKNOWN_TYPE(7, "unknown_type", false),
    SOFTWARE_UPDATE(8, "software-update", false),
    DEVICE_SETTINGS(9, "device-settings", true),
    LANGUAGE_SETTINGS(10, "language-settings", true),
    USER_PROFILE(11, "user-profile", true),
    SPORTS(12, "sports", true),
    SEGMENT_LEADERS(13, "segment-leaders", true),
    GOLF_CLUB(14, "golf_club", false),
    WELLNESS_DEVICE_INFO(15, "wellness_device_info", true),
    WELLNESS_DEVICE_CCF(16, "wellness_device_ccf", true),
    INSTALL_APP(17, "install_app", false),
    CHECK_BACK(18, "check_back", true),
    TRUE_UP(19, "true_up", true),
    SETTINGS_CHANGE(20, "settings-change", true),
    ACTIVITY_SUMMARY(21, "activity-summary", true),
    METRICS_FILE(22, "metrics-file", false),
    PACE_BAND(23, "pace-band", true),
    SPORT_BACKUP(24, "sports-backup", true),
    ULF_CONFIG(25, "ULFConfig", false),
    SLEEP(26, "sleep", true),
    EXERCISE_BENCHMARK(27, "exercise-benchmark", true),
    POWER_GUIDANCE(28, "power-guidance", true),
    SPORTING_EVENT(29, "sporting-event", true);

    /**
     * Keys are the names lowercased in the static block, so fromName matches "Sleep", "SLEEP" and
     * "sleep" alike, and "ULFConfig" is stored as "ulfconfig".
     */
    private static final Map<String, MessageType> lookupByName = new HashMap<>();
    /**
     * Keyed by number; the numbers run 0 to 29 in declaration order with no repeats, so no entry
     * overwrites another when the static block fills it.
     */
    private static final Map<Integer, MessageType> lookup = new HashMap<>();

    private final int number;

    @NonNull
    private final String value;


    /**
     * Set per constant; for example COURSES, SOFTWARE_UPDATE and INSTALL_APP are false while
     * ACTIVITIES and SLEEP are true.
     */
    private final boolean isFitFile;

    // Populate the lookup table on loading time
    static {
        for (MessageType t : MessageType.values()) {
            lookupByName.put(t.getValue().toLowerCase(), t);
            lookup.put(t.getNumber(), t);
        }
    }

    MessageType(int number, @NonNull String value, boolean isFitFile) {
        this.number = number;
        this.value = value;
        this.isFitFile = isFitFile;
    }


    /**
     * Get the message type matching the given name
     *
     * @param aMessageTypeName Name of the message type
     * @return Matching message type or {@link MessageType#UNKNOWN_TYPE}
     */
    @NonNull
    public static MessageType fromName(String aMessageTypeName) {
        // Null and unmatched names both map to UNKNOWN_TYPE, so callers never receive null; the
        // name "unknown_type" itself also yields UNKNOWN_TYPE.
        if (aMessageTypeName == null) {
            return MessageType.UNKNOWN_TYPE;
        }
        MessageType type = lookupByName.get(aMessageTypeName.toLowerCase());
        return (type != null) ? type : MessageType.UNKNOWN_TYPE;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    public boolean isFitFile() {
        return isFitFile;
    }

    public int getNumber() {
        return number;
    }

}

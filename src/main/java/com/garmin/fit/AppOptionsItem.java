/*
 * Names each app option item and pairs it with a short code held in value; the codes run from 0
 * through 27 without gaps, and INVALID takes 255.
 */
package com.garmin.fit;

public enum AppOptionsItem {
    TRAIN_WORKOUTS((short)0),
    TRAIN_INTERVALS((short)1),
    TRAIN_SEGMENTS((short)2),
    TRAIN_LT_WORKOUT((short)3),
    TRAIN_FTP_WORKOUT((short)4),
    TRAIN_SET_TARGET((short)5),
    TRAIN_RACE_ACTIVITY((short)6),
    TRAIN_WORKOUT_CALENDAR((short)7),
    NAV_FLIGHT_PLANS((short)8),
    NAV_MAP_POINTS((short)9),
    NAV_AROUND_ME((short)10),
    NAV_BACK_TO_START((short)11),
    NAV_COURSES((short)12),
    NAV_RTR((short)13),
    NAV_ACTIVITIES((short)14),
    NAV_SAVED_LOCATIONS((short)15),
    NAV_HOT_ZONES((short)16),
    NAV_MOB((short)17),
    NAV_SIGNT_N_GO((short)18),
    NAV_COORDINATES((short)19),
    NAV_MAP((short)20),
    /**
     * TRAIN and NAV items interleave from code 21 on, so the name prefix does not tell where a
     * constant sits in the code sequence.
     */
    TRAIN_PACEPRO_PLANS((short)21),
    TRAIN_CRITICAL_SWIM_SPEED((short)22),
    NAV_CYCLING_COURSE((short)23),
    TRAIN_GRINDING_FITNESS_TEST((short)24),
    TRAIN_GRINDING_RACE_SIMULATOR((short)25),
    SAVE_LOCATION((short)26),
    POWER_GUIDE((short)27),
    INVALID((short)255);

    protected short value;

    private AppOptionsItem(short value) {
        this.value = value;
    }
}

/*
 * Defines a shared Mesg template, sleep_need with 410: a timestamp (253), baseline and actual
 * values in minutes, four feedback values, recommended bedtime start and end in minutes, and a
 * bedtime status, then checksum and pad. The static block runs once at class load. The
 * constructors only hand an existing Mesg to the superclass.
 */
package com.garmin.fit;

import com.garmin.fit.Profile.Type;

public final class b7_2 extends Mesg {

    public static final Mesg e;
    static {
        // SleepNeed
        e = new Mesg("sleep_need", 410);
            // Added first, although its number, 253, sits outside the 0 to 9 run used by the data
            // fields.
            e.addField(new Field("timestamp", 253, 134, 1, 0, "",
                false, Type.DATE_TIME));

            e.addField(new Field("baseline", 0, 132, 1, 0, "minutes",
                false, Type.UINT16));

            e.addField(new Field("actual", 1, 132, 1, 0, "minutes",
                false, Type.UINT16));

            e.addField(new Field("feedback", 2, 2, 1, 0, "",
                false, Type.SLEEP_NEED_FEEDBACK));

            e.addField(new Field("training_feedback", 3, 2, 1, 0, "",
                false, Type.SLEEP_NEED_FEEDBACK_TRAINING));

            // The three adjustment fields share the type SLEEP_NEED_FEEDBACK_ADJUSTMENT and differ
            // only in name and number, 4 to 6.
            e.addField(new Field("sleep_history_adjustment", 4, 2, 1, 0, "",
                false, Type.SLEEP_NEED_FEEDBACK_ADJUSTMENT));

            e.addField(new Field("hrv_adjustment", 5, 2, 1, 0, "",
                false, Type.SLEEP_NEED_FEEDBACK_ADJUSTMENT));

            e.addField(new Field("nap_adjustment", 6, 2, 1, 0, "",
                false, Type.SLEEP_NEED_FEEDBACK_ADJUSTMENT));

            e.addField(new Field("recommended_bedtime_start", 7, 132, 1, 0, "minutes",
                false, Type.UINT16));

            e.addField(new Field("recommended_bedtime_end", 8, 132, 1, 0, "minutes",
                false, Type.UINT16));

            e.addField(new Field("recommended_status", 9, 0, 1, 0, "",
                false, Type.SLEEP_NEED_BEDTIME_STATUS));

            e.addField(new Field("checksum", 252, 2, 1, 0, "",
                false, Type.CHECKSUM));

            e.addField(new Field("pad", 251, 13, 1, 0, "",
                false, Type.BYTE));


    }

    public b7_2(final Mesg mesg) {
        super(mesg);
    }

    /**
     * The int argument is not read.
     */
    public b7_2(final Mesg mesg, int ignored) {
        super(mesg);
    }
}

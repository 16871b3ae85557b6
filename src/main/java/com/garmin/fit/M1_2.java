/*
 * Builds one shared static Mesg named endurance_score with number 403, filled once by a static
 * block when the class is initialised. Fields 0 to 10 sit between timestamp (253) and the checksum
 * and pad entries (252, 251), and both constructors just pass the given Mesg on to Mesg.
 */
package com.garmin.fit;

public final class M1_2 extends Mesg {

    public static final Mesg e = new Mesg("endurance_score", 403);
    static {
        // Each addField uses the type set just before it, so a new field needs its own type line
        // first.
        Profile.Type type = Profile.Type.DATE_TIME;
        // Unlike the timestamp in course_hole_info, this one is added with an empty unit string.
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, type));

        type = Profile.Type.UINT16;
        e.addField(new Field("overall_score", 0, 132, 1.0, 0.0, "", false, type));

        type = Profile.Type.ENDURANCE_SCORE_CLASSIFICATION;
        // classification and feedback_phrase take profile enum types and a third argument of 0,
        // not the 132 the UINT16 fields use.
        e.addField(new Field("classification", 1, 0, 1.0, 0.0, "", false, type));

        type = Profile.Type.ENDURANCE_SCORE_FEEDBACK;
        e.addField(new Field("feedback_phrase", 2, 0, 1.0, 0.0, "", false, type));

        type = Profile.Type.UINT16;
        e.addField(new Field("classification_lower_limit_intermediate", 3, 132, 1.0, 0.0, "", false, type));

        type = Profile.Type.UINT16;
        e.addField(new Field("classification_lower_limit_trained", 4, 132, 1.0, 0.0, "", false, type));

        type = Profile.Type.UINT16;
        e.addField(new Field("classification_lower_limit_well_trained", 5, 132, 1.0, 0.0, "", false, type));

        type = Profile.Type.UINT16;
        e.addField(new Field("classification_lower_limit_expert", 6, 132, 1.0, 0.0, "", false, type));

        type = Profile.Type.UINT16;
        e.addField(new Field("classification_lower_limit_superior", 7, 132, 1.0, 0.0, "", false, type));

        type = Profile.Type.UINT16;
        e.addField(new Field("classification_lower_limit_elite", 8, 132, 1.0, 0.0, "", false, type));

        type = Profile.Type.UINT16;
        e.addField(new Field("gauge_lower_limit", 9, 132, 1.0, 0.0, "", false, type));

        type = Profile.Type.UINT16;
        e.addField(new Field("gauge_upper_limit", 10, 132, 1.0, 0.0, "", false, type));

        type = Profile.Type.CHECKSUM;
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, type));

        type = Profile.Type.BYTE;
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, type));

    }

    public M1_2(final Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public M1_2(final Mesg mesg, int ignored) {
        super(mesg);
    }


}

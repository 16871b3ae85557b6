/*
 * Defines the "glucose_summary" message, number 65: a timestamp, a period, a duration and eight
 * quantities in mg/dL, calories or units. The static block adds the first fields, then attaches
 * four named sub-fields to duration, then adds the remaining fields, all on the shared
 * glucoseSummary instance. The constructors only wrap a given Mesg.
 */
package com.garmin.fit;

public final class GlucoseSummaryMesg extends Mesg {

    public static final Mesg glucoseSummary = new Mesg("glucose_summary", 65);

    static {
        glucoseSummary.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
        glucoseSummary.addField(new Field("period", 0, 0, 1.0, 0.0, "", false, Profile.Type.GLUCOSE_PERIOD));
        Profile.Type type;
        // type is assigned UINT16 inside this call and then reused by all eight quantity fields
        // below, so this line must come before them. Because timestamp and period were added
        // first, duration sits at index 2, and the sub-field lines depend on that index.
        glucoseSummary.addField(new Field("duration", 1, 132, 1.0, 0.0, "", false, type = Profile.Type.UINT16));
        // Sub-fields of "duration", selected by the value of field 0 ("period").
        ((Field) glucoseSummary.fields.get(2)).subFields.add(new SubField("hourly_duration", 132, 1.0, 0.0));
        ((SubField) ((Field) glucoseSummary.fields.get(2)).subFields.get(0)).b(0, 0L);
        ((Field) glucoseSummary.fields.get(2)).subFields.add(new SubField("daily_duration", 132, 1.0, 0.0));
        ((SubField) ((Field) glucoseSummary.fields.get(2)).subFields.get(1)).b(0, 1L);
        ((Field) glucoseSummary.fields.get(2)).subFields.add(new SubField("weekly_duration", 132, 1.0, 0.0));
        ((SubField) ((Field) glucoseSummary.fields.get(2)).subFields.get(2)).b(0, 2L);
        ((Field) glucoseSummary.fields.get(2)).subFields.add(new SubField("monthly_duration", 132, 1.0, 0.0));
        ((SubField) ((Field) glucoseSummary.fields.get(2)).subFields.get(3)).b(0, 3L);
        // Fields added after the sub-field setup leave duration at index 2; inserting any addField
        // before duration would make the fields.get(2) lookups above hit the wrong field.
        glucoseSummary.addField(new Field("concentration", 2, 132, 1.0, 0.0, "mg/dL", false, type));
        glucoseSummary.addField(new Field("carb_intake", 3, 132, 1.0, 0.0, "calories", false, type));
        glucoseSummary.addField(new Field("calorie_expenditure", 4, 132, 1.0, 0.0, "calories", false, type));
        glucoseSummary.addField(new Field("medication_rapid", 5, 132, 1.0, 0.0, "units", false, type));
        glucoseSummary.addField(new Field("medication_short", 6, 132, 1.0, 0.0, "units", false, type));
        glucoseSummary.addField(new Field("medication_intermed", 7, 132, 1.0, 0.0, "units", false, type));
        glucoseSummary.addField(new Field("medication_long", 8, 132, 1.0, 0.0, "units", false, type));
        glucoseSummary.addField(new Field("medication_mix", 9, 132, 1.0, 0.0, "units", false, type));
        glucoseSummary.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        glucoseSummary.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public GlucoseSummaryMesg(Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public GlucoseSummaryMesg(Mesg mesg, int i) {
        super(mesg);
    }
}

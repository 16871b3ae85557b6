/*
 * Describes message number 418, dive_readiness, as a static Mesg template. The static block
 * creates it and then attaches timestamp field 253, data fields numbered 0 through 28 without
 * gaps, then checksum 252 and pad 251. Most data fields are enumerations tied to a Profile.Type,
 * booleans, or small unsigned counters, and several enumeration fields share one Profile.Type
 * local. The constructors only wrap an existing Mesg and add nothing.
 */
package com.garmin.fit;

public final class DiveReadinessMesg extends Mesg {
    public static final Mesg DIVE_READINESS;

    static{
        // The final field must be assigned here, before the addField calls that follow, because
        // every one of them reads DIVE_READINESS.
        DIVE_READINESS = new Mesg("dive_readiness", 418);
        Profile.Type dateTimeType = Profile.Type.DATE_TIME;
        // The third argument is the base-type code, paired consistently: 134 with 32-bit types
        // such as DATE_TIME and UINT32, 132 with 16-bit types, 2 with 8-bit types and CHECKSUM, 0
        // with enumerations and BOOL, and 13 with BYTE.
        DIVE_READINESS.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, dateTimeType));
        Profile.Type inputContextType = Profile.Type.LHA_INPUT_CONTEXT;
        DIVE_READINESS.addField(new Field("lha_input_context", 0, 0, 1.0D, 0.0D, "", false, inputContextType));
        Profile.Type localDateTimeType = Profile.Type.LOCAL_DATE_TIME;
        DIVE_READINESS.addField(new Field("local_timestamp", 1, 134, 1.0D, 0.0D, "s", false, localDateTimeType));
        Profile.Type uint8Type = Profile.Type.UINT8;
        DIVE_READINESS.addField(new Field("overall_score", 2, 2, 1.0D, 0.0D, "", false, uint8Type));
        Profile.Type feedbackPhraseType = Profile.Type.LHA_DIVE_READINESS_FEEDBACK_PHRASE;
        DIVE_READINESS.addField(new Field("feedback_phrase", 3, 0, 1.0D, 0.0D, "", false, feedbackPhraseType));
        Profile.Type classificationType = Profile.Type.LHA_DIVE_READINESS_CLASSIFICATION;
        DIVE_READINESS.addField(new Field("overall_classification", 4, 0, 1.0D, 0.0D, "", false, classificationType));
        Profile.Type factorType = Profile.Type.LHA_DIVE_READINESS_FACTOR_CLASSIFICATION;
        // factorType is reused for every classification_factor_* field (numbers 5, 8, 10, 12, 14,
        // 16, 17 and 28), so all of them decode against the same enumeration.
        DIVE_READINESS.addField(new Field("classification_factor_sleep", 5, 0, 1.0D, 0.0D, "", false, factorType));
        DIVE_READINESS.addField(new Field("sleep_score", 6, 2, 1.0D, 0.0D, "", false, uint8Type));
        Profile.Type sleepQualityType = Profile.Type.LHA_DIVE_READINESS_SLEEP_QUALITY;
        DIVE_READINESS.addField(new Field("sleep_quality", 7, 0, 1.0D, 0.0D, "", false, sleepQualityType));
        DIVE_READINESS.addField(new Field("classification_factor_sleep_history", 8, 0, 1.0D, 0.0D, "", false, factorType));
        DIVE_READINESS.addField(new Field("sleep_history_quality", 9, 0, 1.0D, 0.0D, "", false, sleepQualityType));
        DIVE_READINESS.addField(new Field("classification_factor_body_battery", 10, 0, 1.0D, 0.0D, "", false, factorType));
        DIVE_READINESS.addField(new Field("body_battery", 11, 2, 1.0D, 0.0D, "", false, uint8Type));
        DIVE_READINESS.addField(new Field("classification_factor_training", 12, 0, 1.0D, 0.0D, "", false, factorType));
        Profile.Type trainingStatusType = Profile.Type.TRAINING_HISTORY_TRAINING_STATUS;
        DIVE_READINESS.addField(new Field("training_status", 13, 0, 1.0D, 0.0D, "", false, trainingStatusType));
        DIVE_READINESS.addField(new Field("classification_factor_recovery_time", 14, 0, 1.0D, 0.0D, "", false, factorType));
        Profile.Type uint16Type = Profile.Type.UINT16;
        // This is a 16-bit unsigned value in minutes with scale 1, so the largest raw reading,
        // 65535, means 65535 minutes, a little over 45 days.
        DIVE_READINESS.addField(new Field("recovery_time", 15, 132, 1.0D, 0.0D, "min", false, uint16Type));
        DIVE_READINESS.addField(new Field("classification_factor_dive_history", 16, 0, 1.0D, 0.0D, "", false, factorType));
        DIVE_READINESS.addField(new Field("classification_factor_jetlag", 17, 0, 1.0D, 0.0D, "", false, factorType));
        Profile.Type jetlagSeverityType = Profile.Type.LHA_DIVE_READINESS_JETLAG_SEVERITY;
        DIVE_READINESS.addField(new Field("jetlag_severity", 18, 0, 1.0D, 0.0D, "", false, jetlagSeverityType));
        Profile.Type boolType = Profile.Type.BOOL;
        DIVE_READINESS.addField(new Field("decompression_sickness_warning", 19, 0, 1.0D, 0.0D, "", false, boolType));
        DIVE_READINESS.addField(new Field("no_sleep_data", 20, 0, 1.0D, 0.0D, "", false, boolType));
        DIVE_READINESS.addField(new Field("no_recent_dive_history", 21, 0, 1.0D, 0.0D, "", false, boolType));
        DIVE_READINESS.addField(new Field("classification_blocked", 22, 0, 1.0D, 0.0D, "", false, boolType));
        DIVE_READINESS.addField(new Field("residual_tissue_load", 23, 0, 1.0D, 0.0D, "", false, boolType));
        DIVE_READINESS.addField(new Field("recent_gauge_dive", 24, 0, 1.0D, 0.0D, "", false, boolType));
        // cns and otus are plain uint16 counts with scale 1 and offset 0, so a raw 40 reads
        // directly as 40 percent or 40 OTUs.
        DIVE_READINESS.addField(new Field("cns", 25, 132, 1.0D, 0.0D, "percent", false, uint16Type));
        DIVE_READINESS.addField(new Field("otus", 26, 132, 1.0D, 0.0D, "OTUs", false, uint16Type));
        // This field shares the DATE_TIME profile type of field 253 rather than the
        // LOCAL_DATE_TIME type of field 1.
        DIVE_READINESS.addField(new Field("last_dive_timestamp_utc", 27, 134, 1.0D, 0.0D, "", false, dateTimeType));
        DIVE_READINESS.addField(new Field("classification_factor_recent_dive", 28, 0, 1.0D, 0.0D, "", false, factorType));
        Profile.Type checksumType = Profile.Type.CHECKSUM;
        DIVE_READINESS.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, checksumType));
        Profile.Type byteType = Profile.Type.BYTE;
        DIVE_READINESS.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, byteType));
    }

    public DiveReadinessMesg(Mesg mesg) {
        super(mesg);

    }

    /**
     * The int argument is not read, so this builds the same object as the one-argument
     * constructor.
     */
    public DiveReadinessMesg(Mesg mesg, int ignored) {
        super(mesg);
    }
}

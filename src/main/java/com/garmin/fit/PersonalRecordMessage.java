package com.garmin.fit;

/**
 * Defines the personal_rep_record message, number 331. The registered name differs from the class
 * and constant names. max uses scale 100 in kg, so a raw 12345 stands for 123.45 kg.
 */
public final class PersonalRecordMessage extends Mesg {

    /**
     * Static instance representing a personal_rep_record message.
     */
    public static final Mesg PERSONAL_RECORD = new Mesg("personal_rep_record", 331);

    static {

        // timestamp
        PERSONAL_RECORD.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));

        // max
        PERSONAL_RECORD.addField(new Field("max", 1, 132, 100.0, 0.0, "kg", false, Profile.Type.UINT16));

        // exercise
        PERSONAL_RECORD.addField(new Field("exercise", 2, 2, 1.0, 0.0, "", false, Profile.Type.PR_REP_EXERCISE));

        // checksum
        PERSONAL_RECORD.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

        // pad
        PERSONAL_RECORD.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    /**
     * Constructs a PersonalRecordMessage instance.
     * @param mesg Mesg instance to use as the basis of this instance.
     */
    public PersonalRecordMessage(final Mesg mesg) {
        super(mesg);
    }

    /**
     * Constructs a PersonalRecordMessage instance.
     * @param mesg Mesg instance to use as the basis of this instance.
     * @param ignored not used.
     */
    public PersonalRecordMessage(final Mesg mesg, int ignored) {
        // The int argument is never read. Both constructors only forward mesg.
        super(mesg);
    }
}

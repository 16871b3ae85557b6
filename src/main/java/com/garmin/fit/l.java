/*
 * Defines the acute_load_results message (global number 378) as a static Mesg template. The static
 * block adds a timestamp, a percentage, two enum status fields, two uint16 daily loads, a ratio, a
 * checksum and a pad. The constructors pass an existing Mesg to the Mesg(Mesg) constructor.
 */
package com.garmin.fit;

/**
 * Implements the AcuteLoadResults profile message.
 */
public final class l extends Mesg {
    
    public static final Mesg e = new Mesg("acute_load_results", 378);
    
    public l(final Mesg mesg) {
        super(mesg);
    }
    
    public l(final Mesg mesg, final int ignored) {
        super(mesg);
    }
    
    static {
        // acute_load_results
        l.e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
        // Stored as an unscaled uint8, so the raw byte is the decoded value.
        l.e.addField(new Field("acwr_percent", 0, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
        l.e.addField(new Field("status", 1, 0, 1.0D, 0.0D, "", false, Profile.Type.ACWR_STATUS));
        l.e.addField(new Field("status_feedback", 2, 0, 1.0D, 0.0D, "", false, Profile.Type.ACWR_STATUS_FEEDBACK));
        l.e.addField(new Field("daily_training_load_acute", 3, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
        l.e.addField(new Field("daily_training_load_chronic", 4, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
        // Scale 10 stores the ratio in tenths. For example, raw 13 decodes to 1.3 and raw 8 to
        // 0.8.
        l.e.addField(new Field("daily_acute_chronic_workload_ratio", 5, 2, 10.0D, 0.0D, "", false, Profile.Type.UINT8));
        l.e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
        l.e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
    }
}

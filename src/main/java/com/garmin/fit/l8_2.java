/*
 * Defines the training_balance_results message (global number 294) as a static Mesg template. It
 * holds a timestamp, three signed fixed-point monthly loads, six unscaled uint16 target bounds, a
 * feedback enum, a checksum and a pad, all registered once in the static initializer. Both
 * constructors pass an existing Mesg to Mesg(Mesg).
 */
package com.garmin.fit;

/**
 * Implements the TrainingBalanceResults profile message.
 */
public final class l8_2 extends Mesg {
    
    public static final Mesg e = new Mesg("training_balance_results", 294);
    
    public l8_2(final Mesg mesg) {
        super(mesg);
    }
    
    public l8_2(final Mesg mesg, final int ignored) {
        super(mesg);
    }
    
    static {
        // training_balance_results
        l8_2.e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
        // Scale 65536 reads the signed 32-bit raw value as fixed point with 16 fractional bits.
        // For example, raw 131072 decodes to 2.0, raw 98304 to 1.5, and negative raw values give
        // negative loads.
        l8_2.e.addField(new Field("monthly_load_aerobic_low", 0, 133, 65536.0D, 0.0D, "", false, Profile.Type.SINT32));
        l8_2.e.addField(new Field("monthly_load_aerobic_high", 1, 133, 65536.0D, 0.0D, "", false, Profile.Type.SINT32));
        l8_2.e.addField(new Field("monthly_load_anaerobic", 2, 133, 65536.0D, 0.0D, "", false, Profile.Type.SINT32));
        // The six target fields are unscaled uint16, unlike the three loads above, which are
        // divided by 65536.
        l8_2.e.addField(new Field("monthly_load_aerobic_low_target_min", 3, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
        l8_2.e.addField(new Field("monthly_load_aerobic_low_target_max", 4, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
        l8_2.e.addField(new Field("monthly_load_aerobic_high_target_min", 5, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
        l8_2.e.addField(new Field("monthly_load_aerobic_high_target_max", 6, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
        l8_2.e.addField(new Field("monthly_load_anaerobic_target_min", 7, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
        l8_2.e.addField(new Field("monthly_load_anaerobic_target_max", 8, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
        // Uses enum base type 0 with the TRAINING_BALANCE_FEEDBACK_PHRASE type.
        l8_2.e.addField(new Field("training_balance_feedback_phrase", 9, 0, 1.0D, 0.0D, "", false, Profile.Type.TRAINING_BALANCE_FEEDBACK_PHRASE));
        l8_2.e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
        l8_2.e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
    }
}

/*
 * Declares the layout of message 175, "running_dynamics", filled once at class load, with a
 * subclass for viewing a generic Mesg as this message. Each field carries a units string and most
 * carry a scale, so decoding divides the stored integer by that scale. The fractional timestamp
 * fields add a part below one second to the whole-second timestamps.
 */
package com.garmin.fit;

public final class o6_2 extends Mesg {

    public static final Mesg e = new Mesg("running_dynamics", 175);


    static {
        e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
        // Scale 32768 turns the 16-bit raw count into a fraction of a second, so raw 16384 decodes
        // to 0.5 s.
        e.addField(new Field("fractional_timestamp", 0, 132, 32768.0D, 0.0D, "s", false, Profile.Type.UINT16));
        e.addField(new Field("realtime_timestamp", 1, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
        e.addField(new Field("realtime_fractional_timestamp", 2, 132, 32768.0D, 0.0D, "s", false, Profile.Type.UINT16));
        e.addField(new Field("cadence", 3, 2, 1.0D, 0.0D, "rpm", false, Profile.Type.UINT8));
        e.addField(new Field("fractional_cadence", 4, 2, 128.0D, 0.0D, "rpm", false, Profile.Type.UINT8));
        e.addField(new Field("stance_time_percent", 5, 132, 100.0D, 0.0D, "percent", false, Profile.Type.UINT16));
        // Scale 10 keeps tenths, so raw 2505 is 250.5 ms.
        e.addField(new Field("stance_time", 6, 132, 10.0D, 0.0D, "ms", false, Profile.Type.UINT16));
        e.addField(new Field("vertical_oscillation", 7, 132, 10.0D, 0.0D, "mm", false, Profile.Type.UINT16));
        // ant_speed uses scale 256, so raw 768 decodes to 3.0 m/s.
        e.addField(new Field("ant_speed", 8, 132, 256.0D, 0.0D, "m/s", false, Profile.Type.UINT16));
        e.addField(new Field("vertical_ratio", 9, 132, 100.0D, 0.0D, "percent", false, Profile.Type.UINT16));
        e.addField(new Field("step_length", 10, 132, 10.0D, 0.0D, "mm", false, Profile.Type.UINT16));
        e.addField(new Field("stance_time_balance", 11, 132, 100.0D, 0.0D, "percent", false, Profile.Type.UINT16));
        e.addField(new Field("step_speed_loss", 12, 132, 100.0D, 0.0D, "cm/s", false, Profile.Type.UINT16));
        e.addField(new Field("step_speed_loss_percent", 13, 132, 100.0D, 0.0D, "percent", false, Profile.Type.UINT16));
        e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
    }

    public o6_2(Mesg mesg) {
        super(mesg);
    }

    public o6_2(Mesg mesg, int i) {
        super(mesg);
    }
}

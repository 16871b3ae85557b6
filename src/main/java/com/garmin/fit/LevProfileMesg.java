/*
 * Registers the lev_profile message, number 139, as a static template filled once at class load.
 * Its message_index (254) tells several stored profiles apart. The other fields hold an ANT id
 * with its transmission type, a logging flag and wheel-size settings.
 */
package com.garmin.fit;

public final class LevProfileMesg extends Mesg {
    public static final Mesg mesg = new Mesg("lev_profile",  139);
    static {
        mesg.addField(new Field("message_index",              254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
        mesg.addField(new Field("enabled",                    0, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
        // The ANT id and its transmission type use the zero-invalid types UINT16Z and UINT8Z, so a
        // stored zero reads as unset.
        mesg.addField(new Field("lev_ant_id",                 1, 139, 1.0, 0.0, "", false, Profile.Type.UINT16Z));
        mesg.addField(new Field("log_lev",                    2, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
        mesg.addField(new Field("lev_ant_id_trans_type",      3, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));
        mesg.addField(new Field("auto_wheel_size",            4, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
        // custom_wheel_size has its own LEV_WHEEL_SIZE profile type, and auto_wheel_size above is
        // a separate BOOL.
        mesg.addField(new Field("custom_wheel_size",          5, 132, 1.0, 0.0, "", false, Profile.Type.LEV_WHEEL_SIZE));
        mesg.addField(new Field("checksum",                   252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        mesg.addField(new Field("pad",                        251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }
    public LevProfileMesg(final Mesg mesg) { super(mesg); }
    public LevProfileMesg(final Mesg mesg, int i) { super(mesg); }
}

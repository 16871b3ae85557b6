/*
 * Defines the roster_header message, number 234, as a static template. It holds two 16-bit profile
 * counts and a last sync time, then checksum and pad. The constructors only pass a Mesg on to the
 * superclass.
 */
package com.garmin.fit;

public final class RosterHeaderMessage extends Mesg {

    public static final Mesg rosterHeader;

    static {
        rosterHeader = new Mesg("roster_header", 234);
        rosterHeader.addField(new Field("num_batter_profiles", 0, 132, 1.0, 0.0, "",
                false, Profile.Type.UINT16));
        // num_bat_profiles, field 1, and num_batter_profiles, field 0, are two separate counts
        // even though their names differ by only a few letters.
        rosterHeader.addField(new Field("num_bat_profiles", 1, 132, 1.0, 0.0, "",
                false, Profile.Type.UINT16));
        rosterHeader.addField(new Field("last_sync_time", 2, 134, 1.0, 0.0, "",
                false, Profile.Type.DATE_TIME));
        rosterHeader.addField(new Field("checksum", 252, 2, 1.0, 0.0, "",
                false, Profile.Type.CHECKSUM));
        rosterHeader.addField(new Field("pad", 251, 13, 1.0, 0.0, "",
                false, Profile.Type.BYTE));
    }

    public RosterHeaderMessage(final Mesg mesg) {
        super(mesg);
    }

    // The int argument is ignored.
    public RosterHeaderMessage(final Mesg mesg, int unused) {
        super(mesg);
    }
}

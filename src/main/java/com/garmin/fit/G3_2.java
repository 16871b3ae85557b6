/*
 * Defines message 354, hot_key_settings, as one shared template of twenty HOT_KEY slots plus
 * checksum and pad. A static block adds these fields when the class first initializes. Unlike the
 * other templates here, it has no timestamp or message index field. Each instance wraps a given
 * Mesg through the superclass constructor.
 */
package com.garmin.fit;

public final class G3_2 extends Mesg {
    public static final Mesg e = new Mesg("hot_key_settings", 354);

    static {
        // Slot numbers start at zero while names start at one, so hot_key_N takes number N-1:
        // hot_key_1 is 0 and hot_key_20 is 19. All twenty slots share the same type, numeric and
        // units arguments, and only the name and number change.
        e.addField(new Field("hot_key_1", 0, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        e.addField(new Field("hot_key_2", 1, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        e.addField(new Field("hot_key_3", 2, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        e.addField(new Field("hot_key_4", 3, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        e.addField(new Field("hot_key_5", 4, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        e.addField(new Field("hot_key_6", 5, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        e.addField(new Field("hot_key_7", 6, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        e.addField(new Field("hot_key_8", 7, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        e.addField(new Field("hot_key_9", 8, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        // The numbers run from 0 to 19 without gaps, well below the 251 and 252 used by pad and
        // checksum.
        e.addField(new Field("hot_key_10", 9, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        e.addField(new Field("hot_key_11", 10, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        e.addField(new Field("hot_key_12", 11, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        e.addField(new Field("hot_key_13", 12, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        e.addField(new Field("hot_key_14", 13, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        e.addField(new Field("hot_key_15", 14, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        e.addField(new Field("hot_key_16", 15, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        e.addField(new Field("hot_key_17", 16, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        e.addField(new Field("hot_key_18", 17, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        e.addField(new Field("hot_key_19", 18, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        e.addField(new Field("hot_key_20", 19, 0, 1.0, 0.0,
            "",
            false, Profile.Type.HOT_KEY));

        // The only fields that are not slots come last.
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0,
            "",
            false, Profile.Type.CHECKSUM));

        e.addField(new Field("pad", 251, 13, 1.0, 0.0,
            "",
            false, Profile.Type.BYTE));

    }

    /**
     * The Mesg passed in goes straight to the superclass constructor, and no slot is set here.
     */
    public G3_2(final Mesg mesg) {
        super(mesg);
    }

    public G3_2(final Mesg mesg, int ignored) {
        super(mesg);
    }

}

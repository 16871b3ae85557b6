/*
 * Defines message 327, "gnss_config", as a static template built once at class load. Its settings
 * come in three kinds: UINT8 selectors with "enum" units, 32-bit fields with "bf" units, and a
 * boolean. All use scale 1, so raw values read as stored.
 */
package com.garmin.fit;

public final class h3_2 extends Mesg {
    public static final Mesg e = new Mesg("gnss_config", 327);

    static {
        Field field0 = new Field("timestamp", 253, 134, 1.0d, 0.0d, "s", false, Profile.Type.DATE_TIME);
        e.addField(field0);

        // "enum" is only a units label here; the profile type is UINT8, so no enum type is tied to
        // these fields.
        Field field1 = new Field("baud_rate", 0, 2, 1.0d, 0.0d, "enum", false, Profile.Type.UINT8);
        e.addField(field1);

        Field field2 = new Field("fix_rate", 1, 2, 1.0d, 0.0d, "enum", false, Profile.Type.UINT8);
        e.addField(field2);

        Field field3 = new Field("nav_mode", 2, 2, 1.0d, 0.0d, "enum", false, Profile.Type.UINT8);
        e.addField(field3);

        Field field4 = new Field("hotfix_mode_bf", 3, 134, 1.0d, 0.0d, "bf", false, Profile.Type.UINT32);
        e.addField(field4);

        Field field5 = new Field("packet_config_bf", 4, 134, 1.0d, 0.0d, "bf", false, Profile.Type.UINT32);
        e.addField(field5);

        Field field6 = new Field("misc_config_bf", 5, 134, 1.0d, 0.0d, "bf", false, Profile.Type.UINT32);
        e.addField(field6);

        // Unlike the other settings, pps_enable uses the BOOL profile type.
        Field field7 = new Field("pps_enable", 6, 0, 1.0d, 0.0d, "bool", false, Profile.Type.BOOL);
        e.addField(field7);

        Field field8 = new Field("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.Type.CHECKSUM);
        e.addField(field8);

        Field field9 = new Field("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE);
        e.addField(field9);
    }

    public h3_2(Mesg mesg) {
        super(mesg);
    }

    public h3_2(Mesg mesg, int i) {
        super(mesg);
    }
}

/*
 * Declares one static template named "spindle_temperature_data", built once at class load, with a
 * message_index field, four readings, and the checksum and pad entries that end every message
 * here; the constructors just pass an existing Mesg to the superclass.
 */
package com.garmin.fit;

public final class SpindleTemperatureDataMesg extends Mesg
{
    // Constructors
    public SpindleTemperatureDataMesg(final Mesg mesg)
    {
        super(mesg);
    }

    /**
     * The int argument is ignored, giving the same result as the one-argument constructor.
     */
    public SpindleTemperatureDataMesg(final Mesg mesg, final int unused)
    {
        super(mesg);
    }

    // Fields

    public static final Mesg spindleTemperatureData;
    static
    {
        spindleTemperatureData = new Mesg("spindle_temperature_data", 112);
        spindleTemperatureData.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
        // bridge, vex and temperature pass 16.0 as the fourth argument and accel passes 256.0,
        // whereas every other field in these messages passes 1.0.
        spindleTemperatureData.addField(new Field("bridge", 0, 132, 16.0, 0.0, "", false, Profile.Type.UINT16));
        spindleTemperatureData.addField(new Field("accel", 1, 134, 256.0, 0.0, "", false, Profile.Type.UINT32));
        spindleTemperatureData.addField(new Field("vex", 2, 132, 16.0, 0.0, "", false, Profile.Type.UINT16));
        spindleTemperatureData.addField(new Field("temperature", 3, 132, 16.0, 0.0, "", false, Profile.Type.UINT16));
        spindleTemperatureData.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        spindleTemperatureData.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

}

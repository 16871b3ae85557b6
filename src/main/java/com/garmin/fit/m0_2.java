/*
 * Defines message 108, bridge_cal, as a shared static Mesg with twenty-two fields: numbers 0 to 19
 * in ascending order, then checksum 252 and pad 251. Most numeric fields carry a power-of-two
 * scale (16, 4096, 16384, 32768 or 2^24). Under the FIT rule that a raw integer is divided by its
 * scale, each stored integer is therefore a fixed-point value with that many fractional bits.
 * Temperature, temp_slope, handedness, g_range and the trailing checksum and pad keep scale 1.0.
 * The constructors only forward a Mesg to the parent and add no state.
 */
package com.garmin.fit;

public final class m0_2 extends Mesg {

    static public final Mesg e = new Mesg("bridge_cal", 108);

    // BridgeCalMessage fields
    static {
        Mesg mesg = com.garmin.fit.m0_2.e;
        {
			final Profile.Type type = Profile.Type.UINT32;
			// Dividing by 16 turns raw 160 into 10.0, giving force a resolution of 1/16. The
			// UINT32 storage keeps it unsigned.
			mesg.addField(new Field("force", 0, Fit.BASE_TYPE_UINT32, 16.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.SINT16;
			// A signed value at scale 16, so raw -32 reads as -2.0. Offset 0 means nothing is
			// subtracted after the division.
			mesg.addField(new Field("pco", 1, Fit.BASE_TYPE_SINT16, 16.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.UINT16;
			mesg.addField(new Field("temperature", 2, Fit.BASE_TYPE_UINT16, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.SINT16;
			mesg.addField(new Field("temp_slope", 3, Fit.BASE_TYPE_SINT16, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.SIDE;
			// One byte of ENUM storage, read through the SIDE profile type rather than as a plain
			// number.
			mesg.addField(new Field("handedness", 4, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.UINT16;
			mesg.addField(new Field("offset", 5, Fit.BASE_TYPE_UINT16, 16.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.SINT16;
			// 16384 is 2^14, so raw 16384 reads as 1.0. The SINT16 span of -32768 to 32767 maps to
			// -2.0 up to just under 2.0.
			mesg.addField(new Field("x_sens", 6, Fit.BASE_TYPE_SINT16, 16384.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.SINT16;
			mesg.addField(new Field("gain", 7, Fit.BASE_TYPE_SINT16, 16384.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.SINT16;
			// Scale 32768 (2^15) narrows the readable span to -1.0 up to just under 1.0. For
			// example, raw -16384 reads as -0.5.
			mesg.addField(new Field("adb_matrix", 8, Fit.BASE_TYPE_SINT16, 32768.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.SINT16;
			mesg.addField(new Field("correction", 9, Fit.BASE_TYPE_SINT16, 16384.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.UINT16;
			// Unsigned with scale 4096 (2^12), so raw 4096 reads as 1.0 and 65535 as just under
			// 16.0.
			mesg.addField(new Field("db_slope", 10, Fit.BASE_TYPE_UINT16, 4096.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.UINT16;
			mesg.addField(new Field("db_offset", 11, Fit.BASE_TYPE_UINT16, 16.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.UINT16;
			mesg.addField(new Field("vex_offset", 12, Fit.BASE_TYPE_UINT16, 16.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.UINT8;
			mesg.addField(new Field("g_range", 13, Fit.BASE_TYPE_UINT8, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.SINT16;
			mesg.addField(new Field("xb", 14, Fit.BASE_TYPE_SINT16, 16384.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.SINT16;
			// With scale 16777216 (2^24), one raw step is about 0.0000000596. The largest SINT16
			// value, 32767, reads as roughly 0.00195, so xm can only hold very small magnitudes.
			mesg.addField(new Field("xm", 15, Fit.BASE_TYPE_SINT16, 16777216.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.UINT16;
			mesg.addField(new Field("pedal_weight", 16, Fit.BASE_TYPE_UINT16, 16.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.SINT16;
			mesg.addField(new Field("pedal_pco", 17, Fit.BASE_TYPE_SINT16, 16.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.UINT16;
			mesg.addField(new Field("mag", 18, Fit.BASE_TYPE_UINT16, 16.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.SINT16;
			mesg.addField(new Field("offset_slope", 19, Fit.BASE_TYPE_SINT16, 16384.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.CHECKSUM;
			mesg.addField(new Field("checksum", 252, Fit.BASE_TYPE_UINT8, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BYTE;
			mesg.addField(new Field("pad", 251, Fit.BASE_TYPE_BYTE, 1.0, 0, "", false, type));
		}
    }

    public m0_2(final Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public m0_2(final Mesg mesg, int i) {
        super(mesg);
    }

}

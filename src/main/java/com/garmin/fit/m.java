/*
 * Defines the field layout of message 427, adaptive_coaching_training_period, once in a shared
 * static Mesg, and lets callers wrap an existing Mesg in this type. The static block registers
 * eight fields in this order: timestamp 253, UTC start and end dates, a period enum, local start
 * and end dates, then checksum 252 and pad 251. Each field uses scale 1.0 and offset 0, so stored
 * and read values are equal.
 */
package com.garmin.fit;

//Adaptive coaching training period and its date range.
public final class m extends Mesg {

    /**
     * Shared definition built once at class initialization. Java finishes the static block below
     * before any outside code can read e, so readers see the full field list.
     */
    static public final Mesg e = new Mesg("adaptive_coaching_training_period", 427);

    // AdaptiveCoachingTrainingPeriodMessage fields
    static {
        Mesg mesg = com.garmin.fit.m.e;
        {
			final Profile.Type type = Profile.Type.DATE_TIME;
			mesg.addField(new Field("timestamp", 253, Fit.BASE_TYPE_UINT32, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.DATE_TIME;
			mesg.addField(new Field("start_date", 0, Fit.BASE_TYPE_UINT32, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.DATE_TIME;
			mesg.addField(new Field("end_date", 1, Fit.BASE_TYPE_UINT32, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.ADAPTIVE_COACHING_TRAINING_PERIOD;
			mesg.addField(new Field("period", 2, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.LOCAL_DATE_TIME;
			mesg.addField(new Field("local_start_date", 3, Fit.BASE_TYPE_UINT32, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.LOCAL_DATE_TIME;
			mesg.addField(new Field("local_end_date", 4, Fit.BASE_TYPE_UINT32, 1.0, 0, "", false, type));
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

    public m(final Mesg mesg) {
        // Passes the given Mesg to the parent constructor. The class adds no per-instance state of
        // its own.
        super(mesg);
    }

    // The int argument is not used.
    public m(final Mesg mesg, int i) {
        super(mesg);
    }

}

/*
 * Defines message 515, event_race_predictions_info, as a shared static Mesg with six fields. In
 * order they are a timestamp, a numeric sporting event id, a text UUID, a status enum, then
 * checksum and pad. The constructors forward a Mesg to the parent without adding state.
 */
package com.garmin.fit;

public final class m2_2 extends Mesg {

    static public final Mesg e = new Mesg("event_race_predictions_info", 515);

    // EventRacePredictionsInfoMessage fields
    static {
        Mesg mesg = com.garmin.fit.m2_2.e;
        {
			final Profile.Type type = Profile.Type.DATE_TIME;
			mesg.addField(new Field("timestamp", 253, Fit.BASE_TYPE_UINT32, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.UINT32;
			mesg.addField(new Field("sporting_event_id", 0, Fit.BASE_TYPE_UINT32, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.STRING;
			// The UUID is kept as a STRING rather than a number, so unlike field 0 its size is not
			// fixed by the base type.
			mesg.addField(new Field("sporting_event_uuid", 1, Fit.BASE_TYPE_STRING, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.EVENT_RACE_PREDICTIONS_STATUS;
			mesg.addField(new Field("event_race_predictions_status", 2, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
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

    public m2_2(final Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public m2_2(final Mesg mesg, int i) {
        super(mesg);
    }

}

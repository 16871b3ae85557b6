/*
 * Builds the field layout of the round_results message, number 191, into the shared static
 * template e when the class loads. Instances wrap an existing Mesg through the base constructor.
 */
package com.garmin.fit;

public final class m6_2 extends Mesg {

	public static final Mesg e = new Mesg("round_results", 191);

	static {
		e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
		e.addField(new Field("player_name", 0, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
		e.addField(new Field("player_index", 1, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
		e.addField(new Field("out_score", 2, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
		e.addField(new Field("in_score", 3, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
		// The totals are uint16 (base type 132) while out_score and in_score are uint8, so a total
		// can go past 255 even though neither half can.
		e.addField(new Field("total_score", 4, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
		e.addField(new Field("total_handicap_score", 5, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
		// total_game_score is the only signed field here (sint16, base type 131), so unlike the
		// other scores it can hold negative values.
		e.addField(new Field("total_game_score", 6, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));
		e.addField(new Field("fairways_hit", 7, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
		e.addField(new Field("gir_count", 8, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
		e.addField(new Field("total_putts", 9, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
		e.addField(new Field("player_count", 10, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
		e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
		e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}

	public m6_2(Mesg mesg) {
		super(mesg);
	}

	public m6_2(Mesg mesg, int i) {
		super(mesg);
	}

}

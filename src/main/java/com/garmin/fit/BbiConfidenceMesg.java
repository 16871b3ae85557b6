/*
 * Declares the bbi_confidence template, message number 400, as a shared static Mesg. The static
 * block fills it once at class load with a UINT8 confidence field at 0, then checksum and pad at
 * 252 and 251. Both constructors pass an existing Mesg to the superclass.
 */
package com.garmin.fit;

public final class BbiConfidenceMesg extends Mesg {
	public static final Mesg bbiConfidence = new Mesg("bbi_confidence", 400);
	
	static {
		BbiConfidenceMesg.bbiConfidence.addField(new Field("confidence", 0, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
		BbiConfidenceMesg.bbiConfidence.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
		BbiConfidenceMesg.bbiConfidence.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}
	
	public BbiConfidenceMesg(final Mesg mesg) {
		super(mesg);
	}

	public BbiConfidenceMesg(final Mesg mesg, final int i) {
		super(mesg);
	}
}

/*
 * Declares the vector_command template, message number 111. The static block fills it once with a
 * single id field at 0, typed VECTOR_COMMAND, then checksum and pad at 252 and 251. Both
 * constructors pass an existing Mesg to the superclass.
 */
package com.garmin.fit;

public final class VectorCommandMesg extends Mesg {
	public static final Mesg vectorCommand = new Mesg("vector_command", 111);
	
	static {
		VectorCommandMesg.vectorCommand.addField(new Field("id", 0, 0, 1.0, 0.0, "", false, Profile.Type.VECTOR_COMMAND));
		VectorCommandMesg.vectorCommand.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
		VectorCommandMesg.vectorCommand.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}
	
	public VectorCommandMesg(final Mesg mesg) {
		super(mesg);
	}

	public VectorCommandMesg(final Mesg mesg, final int i) {
		super(mesg);
	}
}

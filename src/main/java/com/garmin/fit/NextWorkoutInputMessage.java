/*
 * Sets up the next_workout_input message, number 330, as a static Mesg. It carries a source, a
 * timestamp, a signed 8-bit value and a local timestamp, plus checksum and pad. The constructors
 * hand a Mesg to the superclass.
 */
package com.garmin.fit;

public final class NextWorkoutInputMessage extends Mesg {

    public static final Mesg nextWorkoutInput;

    static {
        nextWorkoutInput = new Mesg("next_workout_input", 330);
        nextWorkoutInput.addField(new Field("source", 0, 0, 1.0, 0.0, "",
                false, Profile.Type.NEXT_WORKOUT_INPUT_SRC));
        // This timestamp sits at field number 1 and is typed UINT32. The other timestamped
        // messages here use DATE_TIME at field 253 instead.
        nextWorkoutInput.addField(new Field("timestamp", 1, 134, 1.0, 0.0, "",
                false, Profile.Type.UINT32));
        nextWorkoutInput.addField(new Field("value", 2, 1, 1.0, 0.0, "",
                false, Profile.Type.SINT8));
        nextWorkoutInput.addField(new Field("local_timestamp", 3, 134, 1.0, 0.0, "",
                false, Profile.Type.LOCAL_DATE_TIME));
        nextWorkoutInput.addField(new Field("checksum", 252, 2, 1.0, 0.0, "",
                false, Profile.Type.CHECKSUM));
        nextWorkoutInput.addField(new Field("pad", 251, 13, 1.0, 0.0, "",
                false, Profile.Type.BYTE));
    }

    public NextWorkoutInputMessage(final Mesg mesg) {
        super(mesg);
    }

    // The int argument is ignored.
    public NextWorkoutInputMessage(final Mesg mesg, int unused) {
        super(mesg);
    }
}

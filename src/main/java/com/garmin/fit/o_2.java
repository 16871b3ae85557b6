/*
 * Describes the adaptive_coaching_workout message, number 428, as a Mesg subclass. Its shared
 * template e is filled once, when the class loads, by a static block that appends sixteen named
 * fields and then checksum and pad. Objects of the class are made only by wrapping an existing
 * Mesg through the constructors, which pass it to the superclass.
 */
package com.garmin.fit;

public final class o_2 extends Mesg {
  /**
   * Being static and final, e is one template shared by all users of the class; the reference
   * can't change, though addField still grows its field list.
   */
  public static final Mesg e = new Mesg("adaptive_coaching_workout", 428);

  static {
    // timestamp
    e.addField(new Field("timestamp", 253, 134, 1, 0, "", false, Profile.Type.DATE_TIME));

    // type
    e.addField(new Field("type", 0, 0, 1, 0, "", false, Profile.Type.ADAPTIVE_COACHING_WORKOUT_TYPE));

    // workout_index
    e.addField(new Field("workout_index", 1, 132, 1, 0, "", false, Profile.Type.UINT16));

    // status
    e.addField(new Field("status", 2, 0, 1, 0, "", false, Profile.Type.ADAPTIVE_COACHING_WORKOUT_STATUS));

    // label
    e.addField(new Field("label", 3, 0, 1, 0, "", false, Profile.Type.TRAINING_EFFECT_LABEL));

    // phrase
    e.addField(new Field("phrase", 4, 0, 1, 0, "", false, Profile.Type.ADAPTIVE_COACHING_WORKOUT_PHRASE));

    // training_effect
    e.addField(new Field("training_effect", 5, 2, 1, 0, "", false, Profile.Type.UINT8));

    // anaerobic_training_effect
    e.addField(new Field("anaerobic_training_effect", 6, 2, 1, 0, "", false, Profile.Type.UINT8));

    // sport
    e.addField(new Field("sport", 7, 0, 1, 0, "", false, Profile.Type.SPORT));

    // sub_sport
    e.addField(new Field("sub_sport", 8, 0, 1, 0, "", false, Profile.Type.SUB_SPORT));

    // duration
    e.addField(new Field("duration", 9, 134, 1, 0, "", false, Profile.Type.UINT32));

    // local_timestamp
    e.addField(new Field("local_timestamp", 10, 134, 1, 0, "", false, Profile.Type.LOCAL_DATE_TIME));

    // dsw_external_workout
    e.addField(new Field("dsw_external_workout", 11, 132, 1, 0, "", false, Profile.Type.UINT16));

    // alternative_set
    e.addField(new Field("alternative_set", 12, 2, 1, 0, "", false, Profile.Type.UINT8));

    // multisport_set
    e.addField(new Field("multisport_set", 13, 2, 1, 0, "", false, Profile.Type.UINT8));

    // activity_id
    e.addField(new Field("activity_id", 14, 134, 1, 0, "", false, Profile.Type.DATE_TIME));

    // Checksum and pad are appended after all named fields, so they end e's field list; a field
    // added below them would come after them.
    e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
    e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
  }

  /**
   * Nothing here checks that the wrapped Mesg has this template's name or number.
   */
  public o_2(final Mesg mesg) {
    super(mesg);
  }

  // The int argument is not used.
  public o_2(final Mesg mesg, final int i) {
    super(mesg);
  }
}

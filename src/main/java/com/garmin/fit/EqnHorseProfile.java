/*
 * Defines FIT message number 474 as a static Mesg template shared by all instances and filled once
 * when the class loads. It also wraps an already decoded Mesg as this typed message. Each Field
 * entry gives, in order, a name, a field number, a base type code, a scale, an offset, units, a
 * false flag and a Profile.Type.
 */
package com.garmin.fit;

/**
 * Implementation of Garmin FIT EqnHorseProfile message.
 */
public final class EqnHorseProfile extends Mesg {

   /**
    * Built once and shared by every instance; the static block below adds the fields in
    * declaration order.
    */
   public static final Mesg mesgDefinition =
      new Mesg("eqn_horse_profile", 474);

   static {
      mesgDefinition.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      mesgDefinition.addField(new Field("local_horse_uuid", 0, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      mesgDefinition.addField(new Field("friendly_name", 1, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      // Under the FIT rule that divides the stored value by scale, a raw height of 152 reads as
      // 15.2 hands; weight on the next line scales by 10 the same way.
      mesgDefinition.addField(new Field("height", 2, 132, 10.0, 0.0, "hands", false, Profile.Type.UINT16));
      mesgDefinition.addField(new Field("weight", 3, 134, 10.0, 0.0, "kgs", false, Profile.Type.UINT32));
      // After scaling, the offset of -1900 is subtracted, so the stored byte counts years from
      // 1900: a raw 85 reads as 85 + 1900 = 1985.
      mesgDefinition.addField(new Field("birth_year", 4, 2, 1.0, -1900.0, "year", false, Profile.Type.UINT8));
      mesgDefinition.addField(new Field("birth_month", 5, 2, 1.0, 0.0, "month", false, Profile.Type.UINT8));
      mesgDefinition.addField(new Field("birth_day", 6, 2, 1.0, 0.0, "date", false, Profile.Type.UINT8));
      mesgDefinition.addField(new Field("gender", 7, 0, 1.0, 0.0, "", false, Profile.Type.EQN_HORSE_GENDER));
      mesgDefinition.addField(new Field("riding_type", 8, 140, 1.0, 0.0, "", false, Profile.Type.EQN_HORSE_EVENT_TYPE_BITS));
      mesgDefinition.addField(new Field("maximum_heart_rate", 9, 132, 1.0, 0.0, "bpm", false, Profile.Type.UINT16));
      mesgDefinition.addField(new Field("recovery_heart_rate", 10, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
      mesgDefinition.addField(new Field("recovery_time", 11, 132, 1.0, 0.0, "s", false, Profile.Type.UINT16));
      mesgDefinition.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      mesgDefinition.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   /**
    * Constructs a EqnHorseProfile and loads in data from an existing Mesg.
    */
   public EqnHorseProfile(Mesg mesg) {
      // Copies the given Mesg through the superclass; this subclass adds no state of its own.
      super(mesg);
   }

   /**
    * Constructs a EqnHorseProfile from an existing Mesg; the int argument is ignored.
    */
   public EqnHorseProfile(Mesg mesg, int ignored) {
      // The int argument plays no part, so the result matches the one-argument constructor.
      super(mesg);
   }

}

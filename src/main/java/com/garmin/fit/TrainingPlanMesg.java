/*
 * Describes message number 137, training_plan, as a static Mesg template created at declaration
 * and filled by the static block that follows. That block adds a message_index field 254, data
 * fields 0 through 11, then checksum 252 and pad 251. Both constructors only pass an existing Mesg
 * to the superclass.
 */
package com.garmin.fit;

public final class TrainingPlanMesg extends Mesg {
   public static final Mesg TRAINING_PLAN = new Mesg("training_plan", 137);

   public TrainingPlanMesg(Mesg mesg) {
      super(mesg);
   }

   public TrainingPlanMesg(Mesg mesg, int ignored) {
      super(mesg);
   }

   static {
      Profile.Type messageIndexType = Profile.Type.MESSAGE_INDEX;
      // message_index pairs the MESSAGE_INDEX type with base code 132, the same 16-bit code given
      // to UINT16 fields in the dive readiness message.
      TRAINING_PLAN.addField(new Field("message_index", 254, 132, 1.0D, 0.0D, "", false, messageIndexType));
      Profile.Type stringType = Profile.Type.STRING;
      // The string fields, name and goal_description, use base code 7 and carry no units and a
      // scale of 1.
      TRAINING_PLAN.addField(new Field("name", 0, 7, 1.0D, 0.0D, "", false, stringType));
      Profile.Type localDateTimeType = Profile.Type.LOCAL_DATE_TIME;
      TRAINING_PLAN.addField(new Field("start_date", 1, 134, 1.0D, 0.0D, "", false, localDateTimeType));
      TRAINING_PLAN.addField(new Field("end_date", 2, 134, 1.0D, 0.0D, "", false, localDateTimeType));
      // The three plan dates share one LOCAL_DATE_TIME type, while time_created below uses
      // DATE_TIME.
      TRAINING_PLAN.addField(new Field("last_workout_date", 3, 134, 1.0D, 0.0D, "", false, localDateTimeType));
      Profile.Type planType = Profile.Type.TRAINING_PLAN_TYPE;
      TRAINING_PLAN.addField(new Field("training_plan_type", 4, 0, 1.0D, 0.0D, "", false, planType));
      Profile.Type difficultyType = Profile.Type.TRAINING_PLAN_DIFFICULTY;
      TRAINING_PLAN.addField(new Field("training_plan_difficulty", 5, 0, 1.0D, 0.0D, "", false, difficultyType));
      Profile.Type methodType = Profile.Type.TRAINING_PLAN_METHOD;
      TRAINING_PLAN.addField(new Field("training_plan_method", 6, 0, 1.0D, 0.0D, "", false, methodType));
      Profile.Type uint8Type = Profile.Type.UINT8;
      // weeks and workout_count are single unsigned bytes, so neither can hold more than 255 in
      // raw form.
      TRAINING_PLAN.addField(new Field("weeks", 7, 2, 1.0D, 0.0D, "", false, uint8Type));
      TRAINING_PLAN.addField(new Field("workout_count", 8, 2, 1.0D, 0.0D, "", false, uint8Type));
      TRAINING_PLAN.addField(new Field("goal_description", 9, 7, 1.0D, 0.0D, "", false, stringType));
      TRAINING_PLAN.addField(new Field("goal_capability", 10, 2, 1.0D, 0.0D, "", false, uint8Type));
      Profile.Type dateTimeType = Profile.Type.DATE_TIME;
      TRAINING_PLAN.addField(new Field("time_created", 11, 134, 1.0D, 0.0D, "", false, dateTimeType));
      Profile.Type checksumType = Profile.Type.CHECKSUM;
      TRAINING_PLAN.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, checksumType));
      Profile.Type byteType = Profile.Type.BYTE;
      TRAINING_PLAN.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, byteType));
   }
}

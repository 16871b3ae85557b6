/*
 * Defines global FIT message 267, schedule_result, as a static Mesg template filled at class load.
 * It holds an activity id, a grade, a training plan index, and checksum and pad entries.
 */
package com.garmin.fit;

/**
 * Implementation of FIT message schedule_result.
 */
public final class v6_2 extends Mesg {

   public static final Mesg e = new Mesg("schedule_result", 267);

   static {

      // The activity id is held in a 32-bit field typed DATE_TIME, so its value reads as a date.
      e.addField(new Field("activity_id", 0, Fit.BASE_TYPE_UINT32, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));

      // The grade is signed 8-bit, so it spans -128 to 127.
      e.addField(new Field("grade", 1, Fit.BASE_TYPE_SINT8, 1.0, 0.0, "", false, Profile.Type.SINT8));

      // The field is typed MESSAGE_INDEX, so its value is the index of another record.
      e.addField(new Field("training_plan_index", 2, Fit.BASE_TYPE_UINT16, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));

      e.addField(new Field("checksum", 252, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, Fit.BASE_TYPE_BYTE, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   public v6_2(final Mesg mesg) {
      super(mesg);
   }

   public v6_2(final Mesg mesg, int i) {
      super(mesg);
   }


}

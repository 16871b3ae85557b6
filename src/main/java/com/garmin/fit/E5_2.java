/*
 * Defines the "pr_event" layout, number 113, on a static Mesg template. The static block adds
 * fields in order. Right after adding duration and after adding result, it reaches back into e's
 * field list by position to attach subfields. Those position indexes therefore depend on how many
 * addField calls came before them.
 */
package com.garmin.fit;

public final class E5_2 extends Mesg {

   public static final com.garmin.fit.Mesg e = new com.garmin.fit.Mesg("pr_event", 113);

   public E5_2(final com.garmin.fit.Mesg mesg) {
      super(mesg);
   }
   // The int argument is not used.
   public E5_2(final com.garmin.fit.Mesg mesg, final int i) {
      super(mesg);
   }

   static {
      com.garmin.fit.E5_2.e.addField(new com.garmin.fit.Field("timestamp", 253, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.DATE_TIME));
      // category has number 0, which is the first argument of every b call in this block.
      com.garmin.fit.E5_2.e.addField(new com.garmin.fit.Field("category", 0, 132, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.PERSONAL_RECORD));
      com.garmin.fit.E5_2.e.addField(new com.garmin.fit.Field("sport", 1, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.SPORT));
      // duration ends up at list position 3, after timestamp, category and sport, while its field
      // number is 2. The fields.get(3) calls that follow rely on that position, so a field
      // inserted above would receive these subfields instead. duration_distance has scale 100, so
      // under FIT's raw-divided-by-scale rule a raw 150000 reads as 1500.0. duration_time has
      // scale 1000, so a raw 90000 reads as 90.0. The time subfield gets three b calls, with 1L,
      // 2L and 3L.
      com.garmin.fit.E5_2.e.addField(new com.garmin.fit.Field("duration", 2, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT32));
      ((com.garmin.fit.Field) com.garmin.fit.E5_2.e.fields.get(3)).subFields.add(new com.garmin.fit.SubField("duration_distance", 134, 100.0, 0.0));
      ((com.garmin.fit.SubField) ((com.garmin.fit.Field) com.garmin.fit.E5_2.e.fields.get(3)).subFields.get(0)).b(0, 0L);
      ((com.garmin.fit.Field) com.garmin.fit.E5_2.e.fields.get(3)).subFields.add(new com.garmin.fit.SubField("duration_time", 134, 1000.0, 0.0));
      ((com.garmin.fit.SubField) ((com.garmin.fit.Field) com.garmin.fit.E5_2.e.fields.get(3)).subFields.get(1)).b(0, 1L);
      ((com.garmin.fit.SubField) ((com.garmin.fit.Field) com.garmin.fit.E5_2.e.fields.get(3)).subFields.get(1)).b(0, 2L);
      ((com.garmin.fit.SubField) ((com.garmin.fit.Field) com.garmin.fit.E5_2.e.fields.get(3)).subFields.get(1)).b(0, 3L);
      // result sits at position 4 with number 3, hence fields.get(4). Its subfields are added in
      // the order time (scale 1000), distance (scale 100), ascent (scale 1) and power (scale 1).
      // That order matches the subFields.get indexes 0 to 3 that follow. Power alone gets two b
      // calls, with 3L and 4L.
      com.garmin.fit.E5_2.e.addField(new com.garmin.fit.Field("result", 3, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.UINT32));
      ((com.garmin.fit.Field) com.garmin.fit.E5_2.e.fields.get(4)).subFields.add(new com.garmin.fit.SubField("result_time", 134, 1000.0, 0.0));
      ((com.garmin.fit.SubField) ((com.garmin.fit.Field) com.garmin.fit.E5_2.e.fields.get(4)).subFields.get(0)).b(0, 0L);
      ((com.garmin.fit.Field) com.garmin.fit.E5_2.e.fields.get(4)).subFields.add(new com.garmin.fit.SubField("result_distance", 134, 100.0, 0.0));
      ((com.garmin.fit.SubField) ((com.garmin.fit.Field) com.garmin.fit.E5_2.e.fields.get(4)).subFields.get(1)).b(0, 1L);
      ((com.garmin.fit.Field) com.garmin.fit.E5_2.e.fields.get(4)).subFields.add(new com.garmin.fit.SubField("result_ascent", 134, 1.0, 0.0));
      ((com.garmin.fit.SubField) ((com.garmin.fit.Field) com.garmin.fit.E5_2.e.fields.get(4)).subFields.get(2)).b(0, 2L);
      ((com.garmin.fit.Field) com.garmin.fit.E5_2.e.fields.get(4)).subFields.add(new com.garmin.fit.SubField("result_power", 134, 1.0, 0.0));
      ((com.garmin.fit.SubField) ((com.garmin.fit.Field) com.garmin.fit.E5_2.e.fields.get(4)).subFields.get(3)).b(0, 3L);
      ((com.garmin.fit.SubField) ((com.garmin.fit.Field) com.garmin.fit.E5_2.e.fields.get(4)).subFields.get(3)).b(0, 4L);
      com.garmin.fit.E5_2.e.addField(new com.garmin.fit.Field("start_time", 4, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.DATE_TIME));
      com.garmin.fit.E5_2.e.addField(new com.garmin.fit.Field("new_record", 5, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.BOOL));
      com.garmin.fit.E5_2.e.addField(new com.garmin.fit.Field("checksum", 252, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.CHECKSUM));
      com.garmin.fit.E5_2.e.addField(new com.garmin.fit.Field("pad", 251, 13, 1.0, 0.0,  "", false, com.garmin.fit.Profile.Type.BYTE));
   }
}

package com.garmin.fit;

public final class E5_2 extends F4_2 {

   /**
    * Definition for the "pr_event" message, number 113.
    */
   public static final com.garmin.fit.F4_2 e = new com.garmin.fit.F4_2("pr_event", 113);

   public E5_2(final com.garmin.fit.F4_2 mesg) {
      super(mesg);
   }
   // The int argument is not used.
   public E5_2(final com.garmin.fit.F4_2 mesg, final int i) {
      super(mesg);
   }

   static {
      com.garmin.fit.E5_2.e.e(new com.garmin.fit.I2_2("timestamp", 253, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.DATE_TIME));
      com.garmin.fit.E5_2.e.e(new com.garmin.fit.I2_2("category", 0, 132, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.PERSONAL_RECORD));
      com.garmin.fit.E5_2.e.e(new com.garmin.fit.I2_2("sport", 1, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.SPORT));
      // The get(3) lookups below depend on duration being the fourth entry registered. Adding or
      // moving a field above it would point them at a different field. The first argument 0 in
      // each b call matches category's field number. Scales are 100.0 for distance and 1000.0 for
      // time. Under FIT's raw / scale convention, a raw 90000 reads as 90.0.
      com.garmin.fit.E5_2.e.e(new com.garmin.fit.I2_2("duration", 2, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.UINT32));
      ((com.garmin.fit.I2_2) com.garmin.fit.E5_2.e.c.get(3)).n.add(new com.garmin.fit.P7_2("duration_distance", 134, 100.0, 0.0));
      ((com.garmin.fit.P7_2) ((com.garmin.fit.I2_2) com.garmin.fit.E5_2.e.c.get(3)).n.get(0)).b(0, 0L);
      ((com.garmin.fit.I2_2) com.garmin.fit.E5_2.e.c.get(3)).n.add(new com.garmin.fit.P7_2("duration_time", 134, 1000.0, 0.0));
      ((com.garmin.fit.P7_2) ((com.garmin.fit.I2_2) com.garmin.fit.E5_2.e.c.get(3)).n.get(1)).b(0, 1L);
      ((com.garmin.fit.P7_2) ((com.garmin.fit.I2_2) com.garmin.fit.E5_2.e.c.get(3)).n.get(1)).b(0, 2L);
      ((com.garmin.fit.P7_2) ((com.garmin.fit.I2_2) com.garmin.fit.E5_2.e.c.get(3)).n.get(1)).b(0, 3L);
      // result has field number 3 but list position 4, which is why its lookups use get(4) while
      // duration's use get(3). Its four entries use scale 1000.0 for time, 100.0 for distance and
      // 1.0 for ascent and power.
      com.garmin.fit.E5_2.e.e(new com.garmin.fit.I2_2("result", 3, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.UINT32));
      ((com.garmin.fit.I2_2) com.garmin.fit.E5_2.e.c.get(4)).n.add(new com.garmin.fit.P7_2("result_time", 134, 1000.0, 0.0));
      ((com.garmin.fit.P7_2) ((com.garmin.fit.I2_2) com.garmin.fit.E5_2.e.c.get(4)).n.get(0)).b(0, 0L);
      ((com.garmin.fit.I2_2) com.garmin.fit.E5_2.e.c.get(4)).n.add(new com.garmin.fit.P7_2("result_distance", 134, 100.0, 0.0));
      ((com.garmin.fit.P7_2) ((com.garmin.fit.I2_2) com.garmin.fit.E5_2.e.c.get(4)).n.get(1)).b(0, 1L);
      ((com.garmin.fit.I2_2) com.garmin.fit.E5_2.e.c.get(4)).n.add(new com.garmin.fit.P7_2("result_ascent", 134, 1.0, 0.0));
      ((com.garmin.fit.P7_2) ((com.garmin.fit.I2_2) com.garmin.fit.E5_2.e.c.get(4)).n.get(2)).b(0, 2L);
      ((com.garmin.fit.I2_2) com.garmin.fit.E5_2.e.c.get(4)).n.add(new com.garmin.fit.P7_2("result_power", 134, 1.0, 0.0));
      ((com.garmin.fit.P7_2) ((com.garmin.fit.I2_2) com.garmin.fit.E5_2.e.c.get(4)).n.get(3)).b(0, 3L);
      ((com.garmin.fit.P7_2) ((com.garmin.fit.I2_2) com.garmin.fit.E5_2.e.c.get(4)).n.get(3)).b(0, 4L);
      com.garmin.fit.E5_2.e.e(new com.garmin.fit.I2_2("start_time", 4, 134, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.DATE_TIME));
      com.garmin.fit.E5_2.e.e(new com.garmin.fit.I2_2("new_record", 5, 0, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.BOOL));
      com.garmin.fit.E5_2.e.e(new com.garmin.fit.I2_2("checksum", 252, 2, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.CHECKSUM));
      com.garmin.fit.E5_2.e.e(new com.garmin.fit.I2_2("pad", 251, 13, 1.0, 0.0,  "", false, com.garmin.fit.Profile$Type.BYTE));
   }
}

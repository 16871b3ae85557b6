/*
 * Defines the exercise_benchmark_info message, number 344, as a shared static template whose
 * static block registers its field definitions; the two constructors wrap an existing Mesg in this
 * typed class.
 */
package com.garmin.fit;

public final class ExerciseBenchmarkInfo extends Mesg {
   public static final Mesg exerciseBenchmarkInfo = new Mesg("exercise_benchmark_info", 344);

   public ExerciseBenchmarkInfo(Mesg mesg) {
      super(mesg);
   }

   public ExerciseBenchmarkInfo(Mesg that, int copy) {
      super(that);
   }

   static {
      exerciseBenchmarkInfo.addField(new Field("exercise_benchmark_id", 0, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
      // Scale 100 means a raw 7250 decodes as 72.50 kg.
      exerciseBenchmarkInfo.addField(new Field("one_rep_max", 1, 132, 100.0D, 0.0D, "kg", false, Profile.Type.UINT16));
      exerciseBenchmarkInfo.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      exerciseBenchmarkInfo.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }
}

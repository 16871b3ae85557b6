/*
 * Defines the ecg_session message, number 336: sample rates, a start time as DATE_TIME and as
 * LOCAL_DATE_TIME, classification, symptoms, heart-rate summaries and duration are registered once
 * on the shared template e, and the constructors hand a given Mesg to the superclass.
 */
package com.garmin.fit;

public final class J1_2 extends Mesg {

   public static final Mesg e = new Mesg("ecg_session", 336);

   static {
      // Fields
      e.addField(new Field("version", 0, 132, 100.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("classification", 1, 0, 1.0, 0.0, "", false, Profile.Type.ECG_CLASSIFICATION));
      e.addField(new Field("raw_sample_rate", 2, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      e.addField(new Field("filtered_sample_rate", 3, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      e.addField(new Field("start_time", 4, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      e.addField(new Field("start_time_local", 5, 134, 1.0, 0.0, "", false, Profile.Type.LOCAL_DATE_TIME));
      e.addField(new Field("mounting_side", 6, 0, 1.0, 0.0, "", false, Profile.Type.SIDE));
      e.addField(new Field("avg_hr", 7, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      e.addField(new Field("symptoms", 8, 140, 1.0, 0.0, "", false, Profile.Type.ECG_SYMPTOMS));
      // Field numbers skip 9; udi takes 10.
      e.addField(new Field("udi", 10, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      e.addField(new Field("duration", 11, 132, 1.0, 0.0, "s", false, Profile.Type.UINT16));
      e.addField(new Field("rmssd_hrv", 12, 2, 1.0, 0.0, "ms", false, Profile.Type.UINT8));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public J1_2(Mesg mesg) {
      super(mesg);
   }

   /**
    * The int argument is unused.
    */
   public J1_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}

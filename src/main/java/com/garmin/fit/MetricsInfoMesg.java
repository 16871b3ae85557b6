/*
 * Describes the metrics_info message, number 241, as the shared Mesg e, to which the static block
 * adds two timestamps, a BOOL, checksum and pad.
 */
package com.garmin.fit;

public final class MetricsInfoMesg extends Mesg {
   public static final Mesg e = new Mesg("metrics_info", 241);
   
   public MetricsInfoMesg(final Mesg mesg) {
      super(mesg);
   }
   
   // The int argument is not used.
   public MetricsInfoMesg(final Mesg mesg, final int ignored) {
      super(mesg);
   }
   
   static {
      MetricsInfoMesg.e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      // Unlike timestamp, which is DATE_TIME, this field uses Profile.Type LOCAL_DATE_TIME while
      // sharing type code 134 and unit s.
      MetricsInfoMesg.e.addField(new Field("local_timestamp", 0, 134, 1.0, 0.0, "s", false, Profile.Type.LOCAL_DATE_TIME));
      MetricsInfoMesg.e.addField(new Field("training_paused", 1, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      MetricsInfoMesg.e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      MetricsInfoMesg.e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }
}

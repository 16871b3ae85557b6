/*
 * Describes the eqn_ambient_metrics message, number 476, as the shared Mesg e, to which the static
 * block adds a timestamp, four measurement fields, checksum and pad.
 */
package com.garmin.fit;

public final class EqnAmbientMetricsMesg extends Mesg {
   public static final Mesg e = new Mesg("eqn_ambient_metrics", 476);
   
   public EqnAmbientMetricsMesg(final Mesg mesg) {
      super(mesg);
   }
   
   // The int argument is not used.
   public EqnAmbientMetricsMesg(final Mesg mesg, final int ignored) {
      super(mesg);
   }
   
   static {
      EqnAmbientMetricsMesg.e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      // Scale 100 on a SINT16 gives hundredths of a degree and allows negatives: a stored -250
      // reads as -2.5 C.
      EqnAmbientMetricsMesg.e.addField(new Field("ambient_temperature", 0, 131, 100.0, 0.0, "C", false, Profile.Type.SINT16));
      EqnAmbientMetricsMesg.e.addField(new Field("relative_humidity", 1, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
      // heat_risk_value is a FLOAT32 with scale 1, so it is read without scaling.
      EqnAmbientMetricsMesg.e.addField(new Field("heat_risk_value", 2, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      EqnAmbientMetricsMesg.e.addField(new Field("heat_risk_severity", 3, 0, 1.0, 0.0, "", false, Profile.Type.EQN_HEAT_RISK_LEVELS));
      EqnAmbientMetricsMesg.e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      EqnAmbientMetricsMesg.e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }
}

/*
 * Builds, once at class load, a shared description of message number 349 with seven fields, and
 * wraps an existing Mesg as this type through two constructors that only pass it to the parent.
 */
package com.garmin.fit;

public final class EbikeRangeEstimateMesg extends Mesg {
   public static final Mesg mesg;

   static {
      mesg = new Mesg("ebike_range_estimate", 349);
      mesg.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      // This is the only field here whose scale argument is 100.0 rather than 1.0, so its stored
      // value differs from the value in metres by that factor.
      mesg.addField(new Field("range_remaining", 0, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      mesg.addField(new Field("model_error", 1, 2, 1.0, 0.0, "percent", false, Profile.Type.UINT8));
      mesg.addField(new Field("ebike_battery_level", 2, 2, 1.0, 0.0, "percent", false, Profile.Type.UINT8));
      mesg.addField(new Field("ebike_battery_level_estimate", 3, 2, 1.0, 0.0, "percent", false, Profile.Type.UINT8));
      mesg.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      mesg.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public EbikeRangeEstimateMesg(Mesg mesg) {
      super(mesg);
   }

   // The int argument is not used.
   public EbikeRangeEstimateMesg(Mesg mesg, int i) {
      super(mesg);
   }
}

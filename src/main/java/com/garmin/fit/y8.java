/*
 * Builds, once when the class loads, the shared profile definition of message 366. It has six data
 * fields plus checksum and pad, each given a number, type code, scale, units and profile type. The
 * constructors pass a Mesg to the superclass.
 */
package com.garmin.fit;

/**
 * Profile definition of the tsb_diver_config message (global message number 366).
 */
public final class y8 extends Mesg {
   public static final Mesg e = new Mesg("tsb_diver_config", 366);

   static {
      // Both ANT id fields use type code 140 with profile type UINT32Z.
      e.addField(new Field("ant_id", 0, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));
      e.addField(new Field("diver_name", 1, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      // Scale 100 makes raw 250 read as 2.50.
      e.addField(new Field("t1_tankpod_sw_ver", 2, 132, 100.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("location_enabled", 3, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      e.addField(new Field("messaging_enabled", 4, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      e.addField(new Field("t1_owner_ant_id", 5, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public y8(Mesg mesg) {
      super(mesg);
   }

   public y8(Mesg mesg, int ignored) {
      super(mesg);
   }
}

/*
 * Builds the bike_radar_profile template (global number 212) once at class load. It holds a
 * message index, a boolean enabled flag, a radar ANT id and its transmission type, then checksum
 * and pad. Both constructors hand an existing Mesg to the superclass constructor.
 */
package com.garmin.fit;

public final class a0_2 extends Mesg {

   public static final Mesg e = new Mesg("bike_radar_profile", 212);

   static {
      a0_2.e.addField(new Field("message_index", 254, 132, (double)1.0F, (double)0.0F, "", false, Profile.Type.MESSAGE_INDEX));
      a0_2.e.addField(new Field("enabled", 0, 0, (double)1.0F, (double)0.0F, "", false, Profile.Type.BOOL));
      a0_2.e.addField(new Field("radar_ant_id", 1, 139, (double)1.0F, (double)0.0F, "", false, Profile.Type.UINT16Z));
      a0_2.e.addField(new Field("radar_ant_id_trans_type", 2, 10, (double)1.0F, (double)0.0F, "", false, Profile.Type.UINT8Z));
      a0_2.e.addField(new Field("checksum", 252, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.CHECKSUM));
      a0_2.e.addField(new Field("pad", 251, 13, (double)1.0F, (double)0.0F, "", false, Profile.Type.BYTE));
   }

   public a0_2(Mesg mesg) {
      super(mesg);
   }

   public a0_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}

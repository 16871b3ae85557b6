/*
 * Defines the field layout of "archery_x_coord", number 501, in the static Mesg e, which is filled
 * once at class initialisation. It carries message_index, timestamp and part_index at 254, 253 and
 * 250. It also holds a parent_index that is also typed MESSAGE_INDEX and two FLOAT32 aim
 * coordinates.
 */
package com.garmin.fit;

public final class B_2 extends Mesg {

   public static final Mesg e = new Mesg("archery_x_coord", 501);

   static {
      e.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      e.addField(new Field("part_index", 250, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      e.addField(new Field("parent_index", 0, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      e.addField(new Field("aim_x_coord", 1, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      e.addField(new Field("aim_y_coord", 2, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public B_2(Mesg mesg) {
      super(mesg);
   }

   public B_2(Mesg mesg, int i) {
      super(mesg);
   }
}

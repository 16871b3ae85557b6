/*
 * Defines the connect_iq_data_fields message, number 170, with a message_index, an app_uuid and a
 * data_fields_attribute on the shared template e; the constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class K0_2 extends Mesg {

   public static final Mesg e = new Mesg("connect_iq_data_fields", 170);

   static {
      // Fields
      e.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      // Field numbering starts at 1 here; nothing is registered at 0.
      e.addField(new Field("app_uuid", 1, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("data_fields_attribute", 2, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public K0_2(Mesg mesg) {
      super(mesg);
   }

   public K0_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}

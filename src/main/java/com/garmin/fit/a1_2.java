/*
 * Builds the debug_tag_value template (global number 125) at class load. It holds timestamps, a
 * tag id and value, a device index, and checksum and pad. The constructors forward a Mesg to the
 * superclass.
 */
package com.garmin.fit;

public final class a1_2 extends Mesg {

   public static final Mesg e = new Mesg("debug_tag_value", 125);

   static {
      a1_2.e.addField(new Field("timestamp", 253, 134, (double)1.0F, (double)0.0F, "s", false, Profile.Type.DATE_TIME));
      a1_2.e.addField(new Field("time256", 0, 2, (double)256.0F, (double)0.0F, "s", false, Profile.Type.UINT8));
      ((Field)a1_2.e.fields.get(1)).components.add(new FieldComponent(3, false, 8, (double)256.0F, (double)0.0F));
      a1_2.e.addField(new Field("tag_id", 1, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.UINT8));
      a1_2.e.addField(new Field("tag_value", 2, 132, (double)1.0F, (double)0.0F, "", false, Profile.Type.UINT16));
      a1_2.e.addField(new Field("fractional_timestamp", 3, 132, (double)32768.0F, (double)0.0F, "s", false, Profile.Type.UINT16));
      a1_2.e.addField(new Field("device_index", 4, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.DEVICE_INDEX));
      a1_2.e.addField(new Field("checksum", 252, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.CHECKSUM));
      a1_2.e.addField(new Field("pad", 251, 13, (double)1.0F, (double)0.0F, "", false, Profile.Type.BYTE));
   }

   public a1_2(Mesg mesg) {
      super(mesg);
   }

   public a1_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}

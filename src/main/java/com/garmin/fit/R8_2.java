/*
 * Defines message 153, vector_cadence_truth, as a static template whose field order matters.
 */
package com.garmin.fit;

public final class R8_2 extends Mesg {

   public static final Mesg e = new Mesg("vector_cadence_truth", 153);

   static
   {
      e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
      // The next statement fetches time256 by list index 1, so it must remain the second field
      // added; its component spreads its 8 raw bits into field 4, fractional_timestamp, at scale
      // 256.
      e.addField(new Field("time256", 0, 2, 256.0D, 0.0D, "s", false, Profile.Type.UINT8));
      ((Field)e.fields.get(1)).components.add(new FieldComponent(4, false, 8, 256.0D, 0.0D));
      // The decoded value is the raw value divided by the scale: raw 32768 gives 0.5.
      e.addField(new Field("crank_angle", 1, 132, 65536.0D, 0.0D, "brads", false, Profile.Type.UINT16));
      e.addField(new Field("revolution_count", 2, 131, 1.0D, 0.0D, "", false, Profile.Type.SINT16));
      e.addField(new Field("fractional_timestamp", 4, 132, 32768.0D, 0.0D, "s", false, Profile.Type.UINT16));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public R8_2(Mesg mesg) {
      super(mesg);
   }

   public R8_2(Mesg mesg, int i) {
      super(mesg);
   }
}

package com.garmin.fit;

public final class V8_2 extends Mesg
{
   public static final Mesg e = new Mesg("vector_rider_position_truth", 163);
   static
   {
      e.addField(new Field("timestamp", 253, 134, 1, 0, "s", false, Profile.Type.DATE_TIME));

      e.addField(new Field("time256", 0, 2, 256, 0, "s", false, Profile.Type.UINT8));
      // component of the field just added at index 1
      ((Field) e.fields.get(1)).components.add(new FieldComponent(1, false, 8, 256, 0));

      e.addField(new Field("fractional_timestamp", 1, 132, 32768, 0, "s", false, Profile.Type.UINT16));
      e.addField(new Field("index", 2, 132, 1, 0, "", false, Profile.Type.UINT16));
      e.addField(new Field("position_truth", 3, 0, 1, 0, "", false, Profile.Type.RIDER_POSITION));
      // comments is the only STRING field among these templates.
      e.addField(new Field("comments", 4, 7, 1, 0, "", false, Profile.Type.STRING));
      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public V8_2(Mesg mesg)
   {
      super(mesg);
   }

   public V8_2(Mesg mesg, int i)
   {
      super(mesg);
   }

}

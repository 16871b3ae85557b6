/*
 * Builds the shared debug_event template (message number 42) once, at class initialization, by
 * appending fields in a fixed order. It then attaches a component and a sub-field, each found by
 * its list position. The two constructors only hand an existing Mesg to the Mesg constructor.
 */
package com.garmin.fit;

public final class V0_2 extends Mesg
{
   public static final Mesg e = new Mesg("debug_event", 42);
   static
   {
      e.addField(new Field("timestamp", 253, 134, 1, 0, "s", false, Profile.Type.DATE_TIME));

      e.addField(new Field("time256", 0, 2, 256, 0, "s", false, Profile.Type.UINT8));
      // component of the field just added at index 1
      ((Field) e.fields.get(1)).components.add(new FieldComponent(3, false, 8, 256, 0));

      e.addField(new Field("type", 1, 0, 1, 0, "", false, Profile.Type.DEBUG_EVENT_TYPE));

      e.addField(new Field("data", 2, 13, 1, 0, "", false, Profile.Type.BYTE));
      // sub field of the field just added at index 3
      ((Field) e.fields.get(3)).subFields.add(new SubField("pedal_position_truth", 2, 1, 0));
      ((SubField) ((Field) e.fields.get(3)).subFields.get(0)).b(1, 15L);

      e.addField(new Field("fractional_timestamp", 3, 132, 32768, 0, "s", false, Profile.Type.UINT16));
      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public V0_2(Mesg mesg)
   {
      super(mesg);
   }

   public V0_2(Mesg mesg, int i)
   {
      super(mesg);
   }

}

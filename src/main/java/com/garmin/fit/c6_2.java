/*
 * Describes the layout of global message 372, raw_bbi, as one shared template. A static
 * initializer registers each field's name, number, base type, scale, offset and units on the Mesg
 * held in e. It then splits the data field into bit-packed components. The two constructors wrap
 * an existing Mesg so it can be handled as this message type.
 */
package com.garmin.fit;

/**
 * Implements the raw_bbi FIT message.
 */
public final class c6_2 extends Mesg {

   /**
    * Shared template for the message. Because it is static and final, only its contents can
    * change. Java runs the static block below during class initialization, so every field is added
    * before other code can read the template.
    */
   public static final Mesg e = new Mesg("raw_bbi", 372);

   static {
      // Field 253 is the FIT timestamp slot. Base type 134 is the FIT code for a 32-bit unsigned
      // integer, and scale 1 with offset 0 leaves the raw value unchanged.
      e.addField(new Field("timestamp", 253, 134, 1, 0, "", false, Profile.Type.DATE_TIME));

      // Base type 132 is the FIT code for a 16-bit unsigned integer; the units are milliseconds.
      e.addField(new Field("timestamp_ms", 0, 132, 1, 0, "ms", false, Profile.Type.UINT16));

      // Each 16-bit element of data is unpacked into fields 2, 3 and 4 (time, quality and gap) by
      // the components added next.
      e.addField(new Field("data", 1, 132, 1, 0, "", false, Profile.Type.UINT16));

      ((Field)e.fields.get(2)).components.add(new FieldComponent(2, false, 14, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(3, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(4, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(2, false, 14, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(3, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(4, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(2, false, 14, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(3, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(4, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(2, false, 14, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(3, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(4, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(2, false, 14, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(3, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(4, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(2, false, 14, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(3, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(4, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(2, false, 14, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(3, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(4, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(2, false, 14, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(3, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(4, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(2, false, 14, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(3, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(4, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(2, false, 14, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(3, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(4, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(2, false, 14, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(3, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(4, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(2, false, 14, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(3, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(4, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(2, false, 14, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(3, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(4, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(2, false, 14, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(3, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(4, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(2, false, 14, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(3, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(4, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(2, false, 14, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(3, false, 1, 1, 0));
      ((Field)e.fields.get(2)).components.add(new FieldComponent(4, false, 1, 1, 0));

      // The numbers of time, quality and gap (2, 3 and 4) must stay in step with the
      // FieldComponent arguments above. With scale 1, a 14-bit time tops out at 16383 ms.
      e.addField(new Field("time", 2, 132, 1, 0, "ms", false, Profile.Type.UINT16));

      e.addField(new Field("quality", 3, 2, 1, 0, "", false, Profile.Type.UINT8));

      e.addField(new Field("gap", 4, 2, 1, 0, "", false, Profile.Type.UINT8));

      // checksum and pad take field numbers 252 and 251. Base type 13 on pad is the FIT byte type.
      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   /**
    * Adds no work of its own beyond passing the given message to the Mesg constructor.
    */
   public c6_2(final Mesg mesg) {
      super(mesg);
   }

   public c6_2(final Mesg mesg, int ignored) {
      super(mesg);
   }


}

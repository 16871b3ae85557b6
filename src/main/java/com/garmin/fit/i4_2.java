/*
 * Defines the inertial_state message, global number 43, as a static template e. At class load,
 * time256 gets a component that fills fractional_timestamp.
 */
package com.garmin.fit;

public final class i4_2  extends Mesg {
   public static final Mesg e = new Mesg("inertial_state",  43);
   static
   {
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      // time256 must stay the second field added, because the component line below reaches it as
      // fields.get(1); inserting a field before it would attach the component to the wrong field.
      // The component takes 8 bits at scale 256, so a raw 128 gives 0.5 s, which is then stored in
      // field 3.
      e.addField(new Field("time256", 0, 2, 256.0, 0.0, "s", false, Profile.Type.UINT8));
      // time256 expands into fractional_timestamp (field 3)
      e.fields.get(1).components.add(new FieldComponent(3, false, 8, 256.0, 0.0));
      // Scale 256 means a raw 512 reads as 2 counts.
      e.addField(new Field("accel_offset", 1, 134, 256.0, 0.0, "counts", false, Profile.Type.UINT32));
      e.addField(new Field("accel_offset_updates", 2, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      // Scale 32768 means a raw 16384 reads as 0.5 s.
      e.addField(new Field("fractional_timestamp", 3, 132, 32768.0, 0.0, "s", false, Profile.Type.UINT16));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

    public i4_2(Mesg mesg) {
        super(mesg);
    }

    public i4_2(Mesg mesg, int ignored) {
        super(mesg);
    }
}

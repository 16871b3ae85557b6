/*
 * Builds the bike_radar_data template (global number 214) once, in a static initializer that runs
 * when the class loads. Five packed fields each get four components. These split the packed value
 * into bit slices, one per target, and send each slice to its own per-target field. Both
 * constructors pass an existing Mesg to the superclass constructor and add no state.
 */
package com.garmin.fit;

public final class Z_2 extends Mesg {

   /**
    * Shared template for name and number; the static block appends its fields in a fixed order,
    * and the fields.get calls below depend on that order.
    */
   public static final Mesg e = new Mesg("bike_radar_data", 214);

   static {
      Z_2.e.addField(new Field("timestamp", 253, 134, (double)1.0F, (double)0.0F, "", false, Profile.Type.DATE_TIME));
      Z_2.e.addField(new Field("time256", 0, 2, (double)256.0F, (double)0.0F, "s", false, Profile.Type.UINT8));
      ((Field)Z_2.e.fields.get(1)).components.add(new FieldComponent(1, false, 8, (double)256.0F, (double)0.0F));
      Z_2.e.addField(new Field("fractional_timestamp", 1, 132, (double)32768.0F, (double)0.0F, "s", false, Profile.Type.UINT16));
      Z_2.e.addField(new Field("targets", 2, 10, (double)1.0F, (double)0.0F, "", false, Profile.Type.RADAR_TARGETS));
      Z_2.e.addField(new Field("threat_level_target1", 3, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.RADAR_THREAT_LEVEL));
      Z_2.e.addField(new Field("threat_level_target2", 4, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.RADAR_THREAT_LEVEL));
      Z_2.e.addField(new Field("threat_level_target3", 5, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.RADAR_THREAT_LEVEL));
      Z_2.e.addField(new Field("threat_level_target4", 6, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.RADAR_THREAT_LEVEL));
      Z_2.e.addField(new Field("threat_level", 7, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.UINT8));
      ((Field)Z_2.e.fields.get(8)).components.add(new FieldComponent(3, false, 2, (double)1.0F, (double)0.0F));
      ((Field)Z_2.e.fields.get(8)).components.add(new FieldComponent(4, false, 2, (double)1.0F, (double)0.0F));
      ((Field)Z_2.e.fields.get(8)).components.add(new FieldComponent(5, false, 2, (double)1.0F, (double)0.0F));
      ((Field)Z_2.e.fields.get(8)).components.add(new FieldComponent(6, false, 2, (double)1.0F, (double)0.0F));
      Z_2.e.addField(new Field("threat_side_target1", 8, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.RADAR_THREAT_SIDE));
      Z_2.e.addField(new Field("threat_side_target2", 9, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.RADAR_THREAT_SIDE));
      Z_2.e.addField(new Field("threat_side_target3", 10, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.RADAR_THREAT_SIDE));
      Z_2.e.addField(new Field("threat_side_target4", 11, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.RADAR_THREAT_SIDE));
      Z_2.e.addField(new Field("threat_side", 12, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.UINT8));
      ((Field)Z_2.e.fields.get(13)).components.add(new FieldComponent(8, false, 2, (double)1.0F, (double)0.0F));
      ((Field)Z_2.e.fields.get(13)).components.add(new FieldComponent(9, false, 2, (double)1.0F, (double)0.0F));
      ((Field)Z_2.e.fields.get(13)).components.add(new FieldComponent(10, false, 2, (double)1.0F, (double)0.0F));
      ((Field)Z_2.e.fields.get(13)).components.add(new FieldComponent(11, false, 2, (double)1.0F, (double)0.0F));
      // At scale 1000, a raw 12500 reads as 12.5 m.
      Z_2.e.addField(new Field("range_target1", 13, 134, (double)1000.0F, (double)0.0F, "m", false, Profile.Type.UINT32));
      Z_2.e.addField(new Field("range_target2", 14, 134, (double)1000.0F, (double)0.0F, "m", false, Profile.Type.UINT32));
      Z_2.e.addField(new Field("range_target3", 15, 134, (double)1000.0F, (double)0.0F, "m", false, Profile.Type.UINT32));
      Z_2.e.addField(new Field("range_target4", 16, 134, (double)1000.0F, (double)0.0F, "m", false, Profile.Type.UINT32));
      Z_2.e.addField(new Field("target_range", 17, 13, (double)1.0F, (double)0.0F, "", false, Profile.Type.BYTE));
      ((Field)Z_2.e.fields.get(18)).components.add(new FieldComponent(13, false, 6, 0.319999993, (double)0.0F));
      ((Field)Z_2.e.fields.get(18)).components.add(new FieldComponent(14, false, 6, 0.319999993, (double)0.0F));
      ((Field)Z_2.e.fields.get(18)).components.add(new FieldComponent(15, false, 6, 0.319999993, (double)0.0F));
      ((Field)Z_2.e.fields.get(18)).components.add(new FieldComponent(16, false, 6, 0.319999993, (double)0.0F));
      Z_2.e.addField(new Field("speed_target1", 18, 132, (double)100.0F, (double)0.0F, "m/s", false, Profile.Type.UINT16));
      Z_2.e.addField(new Field("speed_target2", 19, 132, (double)100.0F, (double)0.0F, "m/s", false, Profile.Type.UINT16));
      Z_2.e.addField(new Field("speed_target3", 20, 132, (double)100.0F, (double)0.0F, "m/s", false, Profile.Type.UINT16));
      Z_2.e.addField(new Field("speed_target4", 21, 132, (double)100.0F, (double)0.0F, "m/s", false, Profile.Type.UINT16));
      Z_2.e.addField(new Field("target_speed", 22, 132, (double)1.0F, (double)0.0F, "", false, Profile.Type.UINT16));
      ((Field)Z_2.e.fields.get(23)).components.add(new FieldComponent(18, false, 4, 0.328947365, (double)0.0F));
      ((Field)Z_2.e.fields.get(23)).components.add(new FieldComponent(19, false, 4, 0.328947365, (double)0.0F));
      ((Field)Z_2.e.fields.get(23)).components.add(new FieldComponent(20, false, 4, 0.328947365, (double)0.0F));
      ((Field)Z_2.e.fields.get(23)).components.add(new FieldComponent(21, false, 4, 0.328947365, (double)0.0F));
      Z_2.e.addField(new Field("id_target1", 23, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.UINT8));
      Z_2.e.addField(new Field("id_target2", 24, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.UINT8));
      Z_2.e.addField(new Field("id_target3", 25, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.UINT8));
      Z_2.e.addField(new Field("id_target4", 26, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.UINT8));
      Z_2.e.addField(new Field("target_id", 27, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.UINT8));
      ((Field)Z_2.e.fields.get(28)).components.add(new FieldComponent(23, false, 8, (double)1.0F, (double)0.0F));
      ((Field)Z_2.e.fields.get(28)).components.add(new FieldComponent(24, false, 8, (double)1.0F, (double)0.0F));
      ((Field)Z_2.e.fields.get(28)).components.add(new FieldComponent(25, false, 8, (double)1.0F, (double)0.0F));
      ((Field)Z_2.e.fields.get(28)).components.add(new FieldComponent(26, false, 8, (double)1.0F, (double)0.0F));
      // Checksum and pad come after every component link, so they shift no position used above.
      Z_2.e.addField(new Field("checksum", 252, 2, (double)1.0F, (double)0.0F, "", false, Profile.Type.CHECKSUM));
      Z_2.e.addField(new Field("pad", 251, 13, (double)1.0F, (double)0.0F, "", false, Profile.Type.BYTE));
   }

   public Z_2(Mesg mesg) {
      super(mesg);
   }

   /**
    * The int is not read; this behaves like the one-argument constructor.
    */
   public Z_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}

/*
 * Defines global FIT message 17, training_target_alert, as a static Mesg template built once at
 * class load. The message holds an alert type, low and high modes, and limit values. Each value
 * field carries five subfields: heart rate, speed, cadence, power and elevation. Which subfield
 * applies depends on the value of alert_type. The 32-bit _ext fields repeat the same five views
 * with a wider range. The subfields are attached by position in e.fields, so the order of the
 * addField calls must not change.
 */
package com.garmin.fit;

/**
 * Implementation of FIT message training_target_alert.
 */
public final class v8_2 extends Mesg {

   public static final Mesg e = new Mesg("training_target_alert", 17);

   static {

      e.addField(new Field("message_index", 254, Fit.BASE_TYPE_UINT16, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));

      // Field 1 is the selector that every subfield map below refers to.
      e.addField(new Field("alert_type", 1, Fit.BASE_TYPE_ENUM, 1.0, 0.0, "", false, Profile.Type.ALERT_TARGET));

      e.addField(new Field("low_alert_mode", 2, Fit.BASE_TYPE_ENUM, 1.0, 0.0, "", false, Profile.Type.ALERT_MODE));

      // Sub-fields are selected by the value of alert_type (field 1)
      e.addField(new Field("low_alert_value", 3, Fit.BASE_TYPE_UINT16, 1.0, 0.0, "", false, Profile.Type.UINT16));
      // get(3) works by list position, not by field number. Message_index, alert_type and
      // low_alert_mode come first, so position 3 is low_alert_value. Inserting a field above this
      // line would attach these subfields to the wrong field.
      e.fields.get(3).subFields.add(new SubField("low_alert_heart_rate", Fit.BASE_TYPE_UINT16, 1.0, 0.0));
      // addMap(1, 0L) makes the heart-rate view apply when field 1 equals 0. get(0) must name the
      // subfield just added, so the add order and the get indexes move together.
      e.fields.get(3).subFields.get(0).addMap(1, 0L);
      // Scale 1000 stores thousandths: raw 2500 reads as 2.5.
      e.fields.get(3).subFields.add(new SubField("low_alert_speed", Fit.BASE_TYPE_UINT16, 1000.0, 0.0));
      e.fields.get(3).subFields.get(1).addMap(1, 1L);
      e.fields.get(3).subFields.add(new SubField("low_alert_cadence", Fit.BASE_TYPE_UINT16, 1.0, 0.0));
      e.fields.get(3).subFields.get(2).addMap(1, 2L);
      e.fields.get(3).subFields.add(new SubField("low_alert_power", Fit.BASE_TYPE_UINT16, 1.0, 0.0));
      e.fields.get(3).subFields.get(3).addMap(1, 3L);
      // Scale 5 with offset 500 is read as raw / 5 - 500. Raw 3000 gives 100, and raw 0 gives
      // -500, so values below zero can be stored in an unsigned field.
      e.fields.get(3).subFields.add(new SubField("low_alert_elevation", Fit.BASE_TYPE_UINT16, 5.0, 500.0));
      e.fields.get(3).subFields.get(4).addMap(1, 4L);

      e.addField(new Field("high_alert_mode", 4, Fit.BASE_TYPE_ENUM, 1.0, 0.0, "", false, Profile.Type.ALERT_MODE));

      // Counted the same way, position 5 is high_alert_value. The five views mirror the low ones
      // with the same selector values 0 to 4.
      e.addField(new Field("high_alert_value", 5, Fit.BASE_TYPE_UINT16, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.fields.get(5).subFields.add(new SubField("high_alert_heart_rate", Fit.BASE_TYPE_UINT16, 1.0, 0.0));
      e.fields.get(5).subFields.get(0).addMap(1, 0L);
      e.fields.get(5).subFields.add(new SubField("high_alert_speed", Fit.BASE_TYPE_UINT16, 1000.0, 0.0));
      e.fields.get(5).subFields.get(1).addMap(1, 1L);
      e.fields.get(5).subFields.add(new SubField("high_alert_cadence", Fit.BASE_TYPE_UINT16, 1.0, 0.0));
      e.fields.get(5).subFields.get(2).addMap(1, 2L);
      e.fields.get(5).subFields.add(new SubField("high_alert_power", Fit.BASE_TYPE_UINT16, 1.0, 0.0));
      e.fields.get(5).subFields.get(3).addMap(1, 3L);
      e.fields.get(5).subFields.add(new SubField("high_alert_elevation", Fit.BASE_TYPE_UINT16, 5.0, 500.0));
      e.fields.get(5).subFields.get(4).addMap(1, 4L);

      // The three message strings come next, at positions 6 to 8. This keeps the two _ext fields
      // at positions 9 and 10.
      e.addField(new Field("low_alert_mesg", 6, Fit.BASE_TYPE_STRING, 1.0, 0.0, "", false, Profile.Type.STRING));

      e.addField(new Field("high_alert_mesg", 7, Fit.BASE_TYPE_STRING, 1.0, 0.0, "", false, Profile.Type.STRING));

      e.addField(new Field("in_range_mesg", 8, Fit.BASE_TYPE_STRING, 1.0, 0.0, "", false, Profile.Type.STRING));

      // The 32-bit form has the same five views and selectors. Its raw range goes up to
      // 4294967295, compared with 65535 for the 16-bit fields.
      e.addField(new Field("low_alert_value_ext", 9, Fit.BASE_TYPE_UINT32, 1.0, 0.0, "", false, Profile.Type.UINT32));
      e.fields.get(9).subFields.add(new SubField("low_alert_heart_rate_ext", Fit.BASE_TYPE_UINT32, 1.0, 0.0));
      e.fields.get(9).subFields.get(0).addMap(1, 0L);
      e.fields.get(9).subFields.add(new SubField("low_alert_speed_ext", Fit.BASE_TYPE_UINT32, 1000.0, 0.0));
      e.fields.get(9).subFields.get(1).addMap(1, 1L);
      e.fields.get(9).subFields.add(new SubField("low_alert_cadence_ext", Fit.BASE_TYPE_UINT32, 1.0, 0.0));
      e.fields.get(9).subFields.get(2).addMap(1, 2L);
      e.fields.get(9).subFields.add(new SubField("low_alert_power_ext", Fit.BASE_TYPE_UINT32, 1.0, 0.0));
      e.fields.get(9).subFields.get(3).addMap(1, 3L);
      // The elevation math is the same as in the 16-bit field: raw 5000 reads as 5000 / 5 - 500 =
      // 500.
      e.fields.get(9).subFields.add(new SubField("low_alert_elevation_ext", Fit.BASE_TYPE_UINT32, 5.0, 500.0));
      e.fields.get(9).subFields.get(4).addMap(1, 4L);

      // Position 10 is high_alert_value_ext, the last field that has subfields.
      e.addField(new Field("high_alert_value_ext", 10, Fit.BASE_TYPE_UINT32, 1.0, 0.0, "", false, Profile.Type.UINT32));
      e.fields.get(10).subFields.add(new SubField("high_alert_heart_rate_ext", Fit.BASE_TYPE_UINT32, 1.0, 0.0));
      e.fields.get(10).subFields.get(0).addMap(1, 0L);
      e.fields.get(10).subFields.add(new SubField("high_alert_speed_ext", Fit.BASE_TYPE_UINT32, 1000.0, 0.0));
      e.fields.get(10).subFields.get(1).addMap(1, 1L);
      e.fields.get(10).subFields.add(new SubField("high_alert_cadence_ext", Fit.BASE_TYPE_UINT32, 1.0, 0.0));
      e.fields.get(10).subFields.get(2).addMap(1, 2L);
      e.fields.get(10).subFields.add(new SubField("high_alert_power_ext", Fit.BASE_TYPE_UINT32, 1.0, 0.0));
      e.fields.get(10).subFields.get(3).addMap(1, 3L);
      e.fields.get(10).subFields.add(new SubField("high_alert_elevation_ext", Fit.BASE_TYPE_UINT32, 5.0, 500.0));
      e.fields.get(10).subFields.get(4).addMap(1, 4L);

      e.addField(new Field("id", 11, Fit.BASE_TYPE_UINT32, 1.0, 0.0, "", false, Profile.Type.UINT32));

      // These two flags are stored as one-byte enums but typed BOOL, so each reads as true or
      // false.
      e.addField(new Field("low_alert_enabled", 12, Fit.BASE_TYPE_ENUM, 1.0, 0.0, "", false, Profile.Type.BOOL));

      e.addField(new Field("high_alert_enabled", 13, Fit.BASE_TYPE_ENUM, 1.0, 0.0, "", false, Profile.Type.BOOL));

      e.addField(new Field("checksum", 252, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, Fit.BASE_TYPE_BYTE, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   public v8_2(final Mesg mesg) {
      super(mesg);
   }

   public v8_2(final Mesg mesg, int i) {
      super(mesg);
   }


}

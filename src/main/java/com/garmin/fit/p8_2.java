/*
 * Describes the training_interval_alert message, number 74, as a Mesg subclass. Its template e
 * lists the message's fields and gives each of the two alert value fields three sub fields: time,
 * distance and calories. Sub fields are attached right after their parent is added, reading the
 * parent back from e.fields by list position, so the order of the static block matters.
 */
package com.garmin.fit;

public final class p8_2 extends Mesg {
  /**
   * e.fields.get(2) and get(4) reach active_alert_value and rest_alert_value only because those
   * are the third and fifth fields added. Inserting a field above them would point the sub field
   * lines at the wrong field, and each subFields.get index likewise names the sub field added just
   * before it.
   */
  public static final Mesg e = new Mesg("training_interval_alert", 74);

  static {
    // message_index
    e.addField(new Field("message_index", 254, 132, 1, 0, "", false, Profile.Type.MESSAGE_INDEX));

    // active_alert_type
    e.addField(new Field("active_alert_type", 1, 0, 1, 0, "", false, Profile.Type.ALERT_DURATION));

    // active_alert_value, its sub fields chosen by active_alert_type (field 1)
    e.addField(new Field("active_alert_value", 2, 134, 1, 0, "", false, Profile.Type.UINT32));
    ((Field) e.fields.get(2)).subFields.add(new SubField("active_alert_time", 134, 1000, 0));
    ((SubField) ((Field) e.fields.get(2)).subFields.get(0)).b(1, 0L);
    ((Field) e.fields.get(2)).subFields.add(new SubField("active_alert_distance", 134, 100, 0));
    ((SubField) ((Field) e.fields.get(2)).subFields.get(1)).b(1, 1L);
    ((Field) e.fields.get(2)).subFields.add(new SubField("active_alert_calories", 134, 1, 0));
    ((SubField) ((Field) e.fields.get(2)).subFields.get(2)).b(1, 2L);

    // rest_alert_type
    e.addField(new Field("rest_alert_type", 3, 0, 1, 0, "", false, Profile.Type.ALERT_DURATION));

    // rest_alert_value, its sub fields chosen by rest_alert_type (field 3)
    e.addField(new Field("rest_alert_value", 4, 134, 1, 0, "", false, Profile.Type.UINT32));
    ((Field) e.fields.get(4)).subFields.add(new SubField("rest_alert_time", 134, 1000, 0));
    ((SubField) ((Field) e.fields.get(4)).subFields.get(0)).b(3, 0L);
    ((Field) e.fields.get(4)).subFields.add(new SubField("rest_alert_distance", 134, 100, 0));
    ((SubField) ((Field) e.fields.get(4)).subFields.get(1)).b(3, 1L);
    ((Field) e.fields.get(4)).subFields.add(new SubField("rest_alert_calories", 134, 1, 0));
    ((SubField) ((Field) e.fields.get(4)).subFields.get(2)).b(3, 2L);

    // enabled
    e.addField(new Field("enabled", 5, 0, 1, 0, "", false, Profile.Type.BOOL));

    // active_alert_mesg
    e.addField(new Field("active_alert_mesg", 6, 7, 1, 0, "", false, Profile.Type.STRING));

    // rest_alert_mesg
    e.addField(new Field("rest_alert_mesg", 7, 7, 1, 0, "", false, Profile.Type.STRING));

    // id
    e.addField(new Field("id", 8, 134, 1, 0, "", false, Profile.Type.UINT32));

    // Checksum and pad come last here as well, after the fields that carry sub fields.
    e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
    e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
  }

  public p8_2(final Mesg mesg) {
    super(mesg);
  }

  // The int argument is not used.
  public p8_2(final Mesg mesg, final int i) {
    super(mesg);
  }
}

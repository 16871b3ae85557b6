/*
 * Builds the static swim_debug_event template, number 89. Beyond its plain fields, it attaches one
 * component to data8 and ten named subfields to data, reaching each Field by its position in
 * e.fields. Those lookups therefore depend on the exact order of the addField calls above them.
 * The constructors forward an existing Mesg to Mesg.
 */
package com.garmin.fit;

public final class T7_2 extends Mesg {

    public static final Mesg e;

    static {
        e = new Mesg("swim_debug_event", 89);
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
        e.addField(new Field("type", 0, 0, 1.0, 0.0, "", false, Profile.Type.SWIM_DEBUG_EVENT_TYPE));
        // Scale 32768 with unit s: under FIT's raw / scale - offset rule, a raw 16384 reads as 0.5
        // seconds, and actual_event_fractional_timestamp converts the same way.
        e.addField(new Field("fractional_timestamp", 1, 132, 32768.0, 0.0, "s", false, Profile.Type.UINT16));
        e.addField(new Field("actual_event_timestamp", 2, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
        e.addField(new Field("actual_event_fractional_timestamp", 3, 132, 32768.0, 0.0, "s", false, Profile.Type.UINT16));
        // data8 lands at index 5 of e.fields, the slot that the next line fetches to add a
        // component. That component's first argument, 5, matches the field number of data, which
        // is added next.
        e.addField(new Field("data8", 4, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
        ((Field)e.fields.get(5)).components.add(new FieldComponent(5, false, 8, 1.0, 0.0));
        // data lands at index 6. Each subfield below is added and then fetched by its own index, 0
        // to 9, for the b call that follows, so inserting or reordering a subfield shifts every
        // later index. pool_length uses code 2, while the other nine use 134, the same as data.
        e.addField(new Field("data", 5, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
        ((Field)e.fields.get(6)).subFields.add(new SubField("pool_length", 2, 1.0, 0.0));
        ((SubField)((Field)e.fields.get(6)).subFields.get(0)).b(0, 17L);
        ((Field)e.fields.get(6)).subFields.add(new SubField("turn_score", 134, 1.0, 0.0));
        ((SubField)((Field)e.fields.get(6)).subFields.get(1)).b(0, 20L);
        ((Field)e.fields.get(6)).subFields.add(new SubField("core_index", 134, 1.0, 0.0));
        ((SubField)((Field)e.fields.get(6)).subFields.get(2)).b(0, 19L);
        ((Field)e.fields.get(6)).subFields.add(new SubField("stroke_count_x", 134, 1.0, 0.0));
        ((SubField)((Field)e.fields.get(6)).subFields.get(3)).b(0, 21L);
        ((Field)e.fields.get(6)).subFields.add(new SubField("stroke_count_y", 134, 1.0, 0.0));
        ((SubField)((Field)e.fields.get(6)).subFields.get(4)).b(0, 22L);
        ((Field)e.fields.get(6)).subFields.add(new SubField("pushoff_index", 134, 1.0, 0.0));
        ((SubField)((Field)e.fields.get(6)).subFields.get(5)).b(0, 23L);
        ((Field)e.fields.get(6)).subFields.add(new SubField("xz_y_power_ratio", 134, 1.0, 0.0));
        ((SubField)((Field)e.fields.get(6)).subFields.get(6)).b(0, 24L);
        ((Field)e.fields.get(6)).subFields.add(new SubField("power_3d", 134, 1.0, 0.0));
        ((SubField)((Field)e.fields.get(6)).subFields.get(7)).b(0, 25L);
        ((Field)e.fields.get(6)).subFields.add(new SubField("power_1d_ratios", 134, 1.0, 0.0));
        ((SubField)((Field)e.fields.get(6)).subFields.get(8)).b(0, 26L);
        ((Field)e.fields.get(6)).subFields.add(new SubField("last_cross_ratio", 134, 1.0, 0.0));
        ((SubField)((Field)e.fields.get(6)).subFields.get(9)).b(0, 27L);
        e.addField(new Field("checksum", '\u00fc', 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", '\u00fb', 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public T7_2(Mesg mesg) {
        super(mesg);
    }

    public T7_2(Mesg mesg, int localNumber) {
        super(mesg);
    }
}

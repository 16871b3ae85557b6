/*
 * Builds the shared "debug_sample" message template, global number 46, once at class load, and the
 * two constructors hand it to Mesg. The static block adds each Field to e in a fixed order. It
 * then attaches component lists by list position, so the order of addField calls and the order of
 * components together fix the layout. Three byte fields are each split into twenty-four
 * components, in three groups of one 16-bit piece followed by seven narrower pieces. The checksum
 * and pad fields are appended last.
 */
package com.garmin.fit;

public final class Y0_2 extends Mesg {

    /**
     * The template is a single static final object, so everything built from it shares one field
     * list, and any field or component added to e later shows up for all of them.
     */
    public static final Mesg e = new Mesg("debug_sample", 46);
    
    static {
        // timestamp
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s",
            false, Profile.Type.DATE_TIME));
        // time256 has scale 256 in seconds, so a raw byte of 128 reads as 128 / 256 = 0.5 s. The
        // component attached right after it through fields.get(1) reaches this field only because
        // timestamp was added first at index 0. That component's first argument, 8, matches the
        // number fractional_timestamp gets below, and it uses 8 bits with the same scale 256.
        e.addField(new Field("time256", 0, 2, 256.0, 0.0, "s", false,
            Profile.Type.UINT8));
        // components are attached to the fields already added, looked up by position
        e.fields.get(1).components.add(new FieldComponent(8, false, 8, 256.0, 0.0));
        // raw lands at index 2 and diff at index 3. Their numbers, 2 and 3, are the first
        // arguments that the components of the three byte fields below refer back to.
        e.addField(new Field("raw", 2, 132, 1.0, 0.0, "counts",
            false, Profile.Type.UINT16));
        e.addField(new Field("diff", 3, 131, 1.0, 0.0, "counts",
            false, Profile.Type.SINT16));
        // diff_4bit_8s_3ch is the fifth field added, so it sits at index 4, which is why the
        // following twenty-four lines call get(4). Inserting any field above it would move these
        // components onto a different field.
        e.addField(new Field("diff_4bit_8s_3ch", 5, 13, 1.0, 0.0, "",
            false, Profile.Type.BYTE));
        // The first group starts here. One 16-bit component carrying raw's number 2 is followed by
        // seven 4-bit components carrying diff's number 3, so a group covers 16 + 7 × 4 = 44 bits
        // and the three groups cover 132 bits.
        e.fields.get(4).components.add(new FieldComponent(2, false, 16, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        // The second group restarts the same pattern with its own 16-bit piece. The repeat only
        // lines up if each group keeps exactly one leading piece and seven following ones.
        e.fields.get(4).components.add(new FieldComponent(2, false, 16, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        // The third and last group follows the same pattern, which brings this field to
        // twenty-four components in all.
        e.fields.get(4).components.add(new FieldComponent(2, false, 16, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        e.fields.get(4).components.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        // This field lands at index 5, matching the get(5) calls below. Its pieces are 8 bits
        // wide, so a group covers 16 + 7 × 8 = 72 bits, and the three groups cover 216 bits, or 27
        // bytes.
        e.addField(new Field("diff_8bit_8s_3ch", 6, 13, 1.0, 0.0, "",
            false, Profile.Type.BYTE));
        e.fields.get(5).components.add(new FieldComponent(2, false, 16, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        // The second 8-bit group begins here, again led by a 16-bit piece carrying raw's number 2.
        e.fields.get(5).components.add(new FieldComponent(2, false, 16, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(2, false, 16, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        e.fields.get(5).components.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        // This field lands at index 6, matching the get(6) calls below. Each group covers 16 + 7 ×
        // 13 = 107 bits, 321 bits in all, so the 13-bit pieces do not fall on byte boundaries.
        e.addField(new Field("diff_13bit_8s_3ch", 7, 13, 1.0, 0.0, "",
            false, Profile.Type.BYTE));
        e.fields.get(6).components.add(new FieldComponent(2, false, 16, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(2, false, 16, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        // The third 13-bit group starts here with the same 16-bit piece.
        e.fields.get(6).components.add(new FieldComponent(2, false, 16, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        e.fields.get(6).components.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        // With scale 32768 in seconds, a raw 16384 reads as 0.5 s, and the UINT16 maximum of 65535
        // reads as just under 2 s.
        e.addField(new Field("fractional_timestamp", 8, 132,
            32768.0, 0.0, "s", false, Profile.Type.UINT16));
        e.addField(new Field("stream_index", 11, 2, 1.0, 0.0, "",
            false, Profile.Type.UINT8));
        e.addField(new Field("sample_status", 12, 13, 1.0, 0.0, "",
            false, Profile.Type.BYTE));
        // raw32, sraw16, sraw32, rawf32 and rawd64 all hold counts at scale 1 and differ only in
        // type. In each case the third argument pairs with the profile type, for example 134 with
        // UINT32 and 137 with FLOAT64.
        e.addField(new Field("raw32", 17, 134, 1.0, 0.0, "counts",
            false, Profile.Type.UINT32));
        e.addField(new Field("sraw16", 18, 131, 1.0, 0.0, "counts",
            false, Profile.Type.SINT16));
        e.addField(new Field("sraw32", 19, 133, 1.0, 0.0, "counts",
            false, Profile.Type.SINT32));
        e.addField(new Field("rawf32", 20, 136, 1.0, 0.0, "counts",
            false, Profile.Type.FLOAT32));
        e.addField(new Field("rawd64", 21, 137, 1.0, 0.0, "counts",
            false, Profile.Type.FLOAT64));
        // sample_count is the last data field. The checksum and pad fields follow it, so these sit
        // at the end of the list.
        e.addField(new Field("sample_count", 22, 10, 1.0, 0.0, "",
            false, Profile.Type.UINT8Z));
        // checksum
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false,
            Profile.Type.CHECKSUM));
        // padding
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false,
            Profile.Type.BYTE));
    }
    
    /**
     * Hands the given message to the Mesg constructor. The field layout itself lives only in the
     * static template e.
     */
    public Y0_2(Mesg mesg) {
        super(mesg);
    }
    
    public Y0_2(Mesg mesg, int value) {
        super(mesg);
    }
}

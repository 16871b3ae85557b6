/*
 * Defines a shared Mesg template, glucose_influencer with 63. Its subtype field gets calories,
 * medication and health subfields, and its amount field gets calories and medication subfields.
 * The subfields are attached right after their parent is added, by position in e.fields, and each
 * then gets a b call with 0 and a distinct value.
 */
package com.garmin.fit;

import com.garmin.fit.Profile.Type;

public final class c3_2 extends Mesg {

    public static final Mesg e;
    static {
        // GlucoseInfluencer
        e = new Mesg("glucose_influencer", 63);
            e.addField(new Field("timestamp", 253, 134, 1, 0, "s",
                false, Type.DATE_TIME));

            e.addField(new Field("type", 0, 0, 1, 0, "",
                false, Type.GLUCOSE_INFLUENCER_TYPE));

            e.addField(new Field("subtype", 1, 2, 1, 0, "",
                false, Type.UINT8));

                // get(2) picks by position in e.fields, which at this point is subtype, the third
                // field added after timestamp and type. Inserting a field earlier would attach
                // these subfields to a different field.
                e.fields.get(2).subFields.add(new SubField("calories_subtype", 0, 1, 0));
                e.fields.get(2).subFields.get(0).b(0, (long)0);
                e.fields.get(2).subFields.add(new SubField("medication_subtype", 0, 1, 0));
                e.fields.get(2).subFields.get(1).b(0, (long)1);
                e.fields.get(2).subFields.add(new SubField("health_subtype", 0, 1, 0));
                e.fields.get(2).subFields.get(2).b(0, (long)2);

            e.addField(new Field("amount", 2, 132, 1, 0, "",
                false, Type.UINT16));

                // Index 3 is amount. The subFields indices 0 and 1 follow the order of the add
                // calls, so each b call reaches the subfield added just before it.
                e.fields.get(3).subFields.add(new SubField("calories_amount", 132, 1, 0));
                e.fields.get(3).subFields.get(0).b(0, (long)0);
                e.fields.get(3).subFields.add(new SubField("medication_amount", 132, 1, 0));
                e.fields.get(3).subFields.get(1).b(0, (long)1);

            e.addField(new Field("checksum", 252, 2, 1, 0, "",
                false, Type.CHECKSUM));

            e.addField(new Field("pad", 251, 13, 1, 0, "",
                false, Type.BYTE));


    }

    public c3_2(final Mesg mesg) {
        super(mesg);
    }

    public c3_2(final Mesg mesg, int ignored) {
        super(mesg);
    }
}

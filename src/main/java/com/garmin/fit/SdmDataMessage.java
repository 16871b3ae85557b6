/*
 * Builds the sdm_data layout (message number 58) on a static Mesg template. Fields 0 to 7 hold
 * full-width timestamp, distance, speed, stride count, cadence, calories, status and latency
 * values. Compressed fields 8 to 18 each carry one or two components that unpack into those
 * fields, some through another compressed field. event_timestamp, distance, stride_count and
 * calories are declared accumulated, and only the components aimed at them set their accumulate
 * flag.
 */
package com.garmin.fit;

public final class SdmDataMessage extends Mesg {

    /**
     * Static instance representing a sdm_data message.
     */
    public static final Mesg SDM_DATA = new Mesg( "sdm_data", 58 );

    static {

        // timestamp
        SDM_DATA.addField( new Field("timestamp", 253, 134, 1, 0, "", false, Profile.Type.DATE_TIME) );

        // event_timestamp
        SDM_DATA.addField( new Field("event_timestamp", 0, 134, 256, 0, "s", true, Profile.Type.UINT32) );

        // distance
        SDM_DATA.addField( new Field("distance", 1, 134, 256, 0, "m", true, Profile.Type.UINT32) );
        
        // speed
        SDM_DATA.addField( new Field("speed", 2, 132, 256, 0, "m/s", false, Profile.Type.UINT16) );
        
        // stride_count
        SDM_DATA.addField( new Field("stride_count", 3, 134, 1, 0, "strides", true, Profile.Type.UINT32) );
        
        // cadence
        SDM_DATA.addField( new Field("cadence", 4, 132, 256, 0, "strides/min", false, Profile.Type.UINT16) );
        
        // calories
        SDM_DATA.addField( new Field("calories", 5, 134, 1, 0, "kcal", true, Profile.Type.UINT32) );
        
        // status
        SDM_DATA.addField( new Field("status", 6, 2, 1, 0, "", false, Profile.Type.SDM_STATUS) );
        
        // event_latency
        SDM_DATA.addField( new Field("event_latency", 7, 2, 32, 0, "s", false, Profile.Type.UINT8) );

        // x_event_timestamp200
        // Components are attached by position in the field list, not by field number.
        SDM_DATA.addField( new Field("x_event_timestamp200", 8, 2, 200, 0, "s", false, Profile.Type.UINT8) );
        // Nine fields precede this one, so index 9 is the field just added. Its 8 bits feed field
        // 18 (x_event_timestamp256), which in turn feeds event_timestamp, so the timestamp unpacks
        // in two steps.
        SDM_DATA.fields.get(9).components.add(new FieldComponent(18, false, 8, 200, 0));
        
        // x_event_timestamp
        SDM_DATA.addField( new Field("x_event_timestamp", 9, 2, 1, 0, "s", false, Profile.Type.UINT8) );
        // Targets the same field 18 but at scale 1 instead of 200, so a raw 5 means 5 s here and
        // 0.025 s in x_event_timestamp200.
        SDM_DATA.fields.get(10).components.add(new FieldComponent(18, false, 8, 1, 0) );
        
        // x_distance
        SDM_DATA.addField( new Field("x_distance", 10, 2, 1, 0, "m", false, Profile.Type.UINT8) );
        SDM_DATA.fields.get(11).components.add(new FieldComponent(17, false, 8, 1, 0) );
        
        // x_speed_dist16
        SDM_DATA.addField( new Field("x_speed_dist16", 11, 2, 1, 0, "", false, Profile.Type.UINT8) );
        // The byte splits into two 4-bit components whose 4 + 4 bits fill the 8-bit base. The
        // first goes to speed (field 2) at scale 1.
        SDM_DATA.fields.get(12).components.add(new FieldComponent(2, false, 4, 1, 0) ); // speed
        // The second goes to x_distance256 (field 17) at scale 16, and from there to distance
        // through field 17's own component.
        SDM_DATA.fields.get(12).components.add(new FieldComponent(17, false, 4, 16, 0) ); // distance
        
        // x_speed256
        SDM_DATA.addField( new Field("x_speed256", 12, 2, 256, 0, "m/s", false, Profile.Type.UINT8) );
        SDM_DATA.fields.get(13).components.add(new FieldComponent(2, false, 8, 256, 0) ); // speed
        
        // x_stride_count
        SDM_DATA.addField( new Field("x_stride_count", 13, 2, 1, 0, "strides", false, Profile.Type.UINT8) );
        SDM_DATA.fields.get(14).components.add(new FieldComponent(3, true, 8, 1, 0) ); // stride count
        
        // x_cadence
        SDM_DATA.addField( new Field("x_cadence", 14, 10, 1, 0, "strides/min", false, Profile.Type.UINT8Z) );
        SDM_DATA.fields.get(15).components.add(new FieldComponent(4, false, 8, 1, 0) ); // cadence
        
        // x_speed_cad16
        SDM_DATA.addField( new Field("x_speed_cad16", 15, 10, 1, 0, "", false, Profile.Type.UINT8Z) );
        // Follows the x_speed_dist16 pattern: 4 bits of speed at scale 16, then 4 bits of cadence.
        // Base 10 is uint8z, matching the UINT8Z profile type.
        SDM_DATA.fields.get(16).components.add(new FieldComponent(2, false, 4, 16, 0) ); // speed
        SDM_DATA.fields.get(16).components.add(new FieldComponent(4, false, 4, 1, 0) ); // cadence
        
        // x_calories
        SDM_DATA.addField( new Field("x_calories", 16, 2, 1, 0, "kcal", false, Profile.Type.UINT8) );
        SDM_DATA.fields.get(17).components.add(new FieldComponent(5, true, 8, 1, 0) ); // calories
        
        // x_distance256
        SDM_DATA.addField( new Field("x_distance256", 17, 132, 256, 0, "m", false, Profile.Type.UINT16) );
        // A 16-bit component fills x_distance256's whole uint16 and feeds distance (field 1) at
        // the matching scale 256, so a raw 512 gives 2 m.
        SDM_DATA.fields.get(18).components.add(new FieldComponent(1, true, 16, 256, 0) ); // distance
        
        // x_event_timestamp256
        SDM_DATA.addField( new Field("x_event_timestamp256", 18, 132, 256, 0, "s", false, Profile.Type.UINT16) );
        // Index 19 counts the 19 fields added before this one. Inserting a field earlier would
        // point every later get() index at the wrong field.
        SDM_DATA.fields.get(19).components.add(new FieldComponent(0, true, 16, 256, 0) ); // event timestamp
        
        // checksum
        SDM_DATA.addField( new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM) );

        // pad
        SDM_DATA.addField( new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE) );
    }

    /**
     * Constructs a SdmDataMessage instance.
     * @param mesg Mesg instance to use as the basis of this instance.
     */
    public SdmDataMessage(final Mesg mesg) {
        super(mesg);
    }

    /**
     * Constructs a SdmDataMessage instance.
     * @param mesg Mesg instance to use as the basis of this instance.
     * @param ignored not used.
     */
    public SdmDataMessage(final Mesg mesg, int ignored) {
        super(mesg);
    }

}

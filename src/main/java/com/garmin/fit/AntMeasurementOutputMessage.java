/*
 * Defines the ant_measurement_output layout (message number 287) by adding its fields once to a
 * shared static Mesg template when the class initializes, and lets an existing Mesg be wrapped as
 * this type.
 */
package com.garmin.fit;

public final class AntMeasurementOutputMessage extends Mesg {

    /**
     * Static instance representing a ant_measurement_output message.
     */
    public static final Mesg ANT_MEASUREMENT_OUTPUT = new Mesg( "ant_measurement_output", 287 );

    static {
        
        ANT_MEASUREMENT_OUTPUT.addField(new Field("timestamp",253,134,1,0,"s",false, Profile.Type.DATE_TIME));
        
        // Scale 32768 turns the 16-bit raw count into seconds under FIT scaling, so a raw 16384
        // reads as 0.5 s, a sub-second value beside the whole-second timestamp.
        ANT_MEASUREMENT_OUTPUT.addField(new Field("fractional_timestamp",0,132,32768,0,"s",false, Profile.Type.UINT16));
        
        ANT_MEASUREMENT_OUTPUT.addField(new Field("id",1,2,1,0,"",false, Profile.Type.UINT8));
        
        ANT_MEASUREMENT_OUTPUT.addField(new Field("value",2,136,1,0,"",false, Profile.Type.FLOAT32));
        
        ANT_MEASUREMENT_OUTPUT.addField( new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM) );

        ANT_MEASUREMENT_OUTPUT.addField( new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE) );
    }
    
    public AntMeasurementOutputMessage(final Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public AntMeasurementOutputMessage(final Mesg mesg, int ignored) {
        super(mesg);
    }
}

/*
 * Registers the camera_exposure layout (message number 272) on a static Mesg template once, when
 * the class initializes, and wraps an existing Mesg as this type through its two constructors.
 */
package com.garmin.fit;

/**
 * timestamp_ms and sample_time_offset are uint16 (base 132) at scale 1, so a raw 250 reads as 250
 * ms; the frame time is a float32 (base 136) in seconds.
 */
public final class CameraExposureMessage extends Mesg {

    /**
     * Static instance representing a camera_exposure message.
     */
    public static final Mesg CAMERA_EXPOSURE = new Mesg( "camera_exposure", 272 );

    static {

        // timestamp
        CAMERA_EXPOSURE.addField( new Field("timestamp", 253, 134, 1, 0, "s", false, Profile.Type.DATE_TIME) );

        // timestamp_ms
        CAMERA_EXPOSURE.addField( new Field("timestamp_ms", 0, 132, 1, 0, "ms", false, Profile.Type.UINT16) );

        // sample_time_offset
        CAMERA_EXPOSURE.addField( new Field("sample_time_offset", 1, 132, 1, 0, "ms", false, Profile.Type.UINT16) );
        
        // camera_exposure_frame_time
        CAMERA_EXPOSURE.addField( new Field("camera_exposure_frame_time", 2, 136, 1, 0, "s", false, Profile.Type.FLOAT32) );

        // checksum
        CAMERA_EXPOSURE.addField( new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM) );

        // pad
        CAMERA_EXPOSURE.addField( new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE) );
        
    }
    
    public CameraExposureMessage(final Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public CameraExposureMessage(final Mesg mesg, int ignored) {
        super(mesg);
    }

}

package com.garmin.device.pairing.impl.gdi;

/**
 * Utility class to centralize Resource IDs.
 */
public final class ResourceIds {

    //==================================================================================================================
    // LIFECYCLE
    private ResourceIds() {
        //Don't instantiate me ;)
    }


    //==================================================================================================================
    // NESTED CLASSES
    /**
     * Resource class for 'string'.
     */
    public static final class string {

        //==============================================
        // LIFECYCLE
        private string() {
            //Don't instantiate me ;)
        }

        //==============================================
        // DYNAMIC
        public static final int app_name = R.string.app_name;
        
    }
}

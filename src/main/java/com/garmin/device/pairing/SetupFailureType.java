package com.garmin.device.pairing;

/**
 * Reasons a device setup can fail. Constants are in declaration order, so ordinal() and values()
 * shift if one is inserted ahead of others.
 */
public enum SetupFailureType
{
    JSON_PARSING_EXCEPTION,

    //Occurs when the device isn't set up with internet connection initially
    NO_INTERNET_CONNECTION,

    //Occurs when device XML has not been properly parsed.
    NULL_OR_EMPTY_DEVICE_XML_BYTES,

    //Any other fatal error
    OTHER_FATAL,

    //Occurs when unit id is null or not set
    INVALID_UNIT_ID,

    //Occurs when device info object isn't loaded properly
    DEVICE_INFO_OBJ_NULL,

    //Occurs when backend returns 409 (conflict)
    HTTP_CONFLICT_409,

    //Occurs when backend returns 500 (internal error)
    HTTP_INTERNAL_ERROR_500,

    //Occurs if device fails to sync during setup
    SYNC_FAILURE,

    //  Occurs if device disconnects during setup
    DISCONNECTION,

    ABORTED,

    //Occurs when device could not retrieve device xml
    XML_DOWNLOAD_FAILURE,

    //Occurs when device failed to respond in time
    CONNECTION_TIMED_OUT,

    //Occurs if Bluetooth has become unbonded during setup
    BAD_BLUETOOTH,

    //Occurs when there is a failure to check for network connectivity
    NETWORK,

    //Occurs when a device fails to reset
    RESET_FAILURE,

    CONNECTION_FAILURE,

    //Occurs when entering a passkey did not occur before a certain amount of time
    PASSKEY_TIMEOUT,

    //Occurs when devices connect but don't service discover properly.
    DISCOVERY_FAILURE
}

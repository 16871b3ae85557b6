/*
 * Codes Renrilio status results as shorts: OK is 0, the ten other named cases take 1 to 10 in
 * declaration order, and INVALID is 255.
 */
package com.garmin.fit;

public enum RenrilioStatusType {

    OK((short)0),
    MODEM_IN_WRONG_STATE((short)1),
    INVALID_PARAM((short)2),
    MESSAGE_EXISTS((short)3),
    MESSAGE_DOES_NOT_EXIST((short)4),
    MESSAGE_IN_FLIGHT((short)5),
    MESSAGE_QUEUE_FULL((short)6),
    TRANSMIT_NOT_SUPPORTED((short)7),
    NO_RELAY_DEVICE_CONNECTED((short)8),
    UNKNOWN_DESTINATION_DEVICE((short)9),
    ADD_DEVICE_FAILED((short)10),
    INVALID((short)255);

    protected short value;

    private RenrilioStatusType(short value) {
         this.value = value;
    }
}

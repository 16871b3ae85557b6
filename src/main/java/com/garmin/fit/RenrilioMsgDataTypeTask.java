package com.garmin.fit;

public enum RenrilioMsgDataTypeTask {

    /**
     * Both this enum and RenrilioMsgDataTypeTarget use code 3 for ABORTED, but the types differ.
     */
    WORKING_ON((short)0),
    COMPLETED((short)1),
    FAILED((short)2),
    ABORTED((short)3),
    INVALID((short)255);

    protected short value;

    private RenrilioMsgDataTypeTask(short value) {
         this.value = value;
    }
}

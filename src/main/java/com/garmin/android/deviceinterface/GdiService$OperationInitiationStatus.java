/*
 * Lists the outcomes of trying to start an operation, each constant holding its integer code in
 * mStatus.
 */
package com.garmin.android.deviceinterface;

/**
 * GDI Operation Initiation Status.
 */
@Deprecated
public enum GdiService$OperationInitiationStatus {
    /**
     * Codes run 0 to 2 in declaration order, so each equals the constant's ordinal.
     */
    INITIATED( 0 ),
    INITIATE_FAILURE_OPERATION_NOT_SUPPORTED( 1 ),
    INITIATE_FAILURE_REMOTE_DEVICE_DISCONNECTED( 2 );

    /** The Status code */
    public final int mStatus;

    private GdiService$OperationInitiationStatus( int status ) {
        mStatus = status;
    }
}

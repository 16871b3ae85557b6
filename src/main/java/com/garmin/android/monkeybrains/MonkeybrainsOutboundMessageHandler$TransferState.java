/*
 * Names the stages of an outbound transfer, from PENDING to COMPLETE.
 */
package com.garmin.android.monkeybrains;

public enum MonkeybrainsOutboundMessageHandler$TransferState {
    PENDING,
    KEY_EXCHANGED,
    INITIATE,
    INITIATED,
    TRANSFERRING,
    TRANSFER_COMPLETE,
    COMPLETE
}

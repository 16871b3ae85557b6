package com.garmin.android.ancs;

import androidx.annotation.NonNull;

/**
 * Generic interface for the host application component responsible for sending ANCS messages.
 */
public interface IANCSMessageTransport {

    /**
     * Sends serialized ANCS notification source data.
     *
     * @param data    serialized packet to send.
     * @param address identifier of the recipient.
     */
    void sendGncsNotificationSource(@NonNull byte[] data, @NonNull String address);

    /**
     * Sends serialized ANCS data source data.
     *
     * @param data    serialized packet to send.
     * @param address identifier of the recipient.
     */
    void sendGncsDataSource(@NonNull byte[] data, @NonNull String address);
}

/*
 * Contract for delivering a batch of music entity updates along with the update flags requested.
 */
package com.garmin.android.music;

import androidx.annotation.NonNull;

import java.util.List;

public interface IMusicControlTransport {
    void sendEntityUpdate(String id, @NonNull List<EntityUpdate> entityUpdates, byte requestedUpdateFlags);
}

/*
 * Filters entity updates against the bits the receiver asked for, converts the ones that pass into
 * byte-based AMSEntityUpdate objects and passes them to the data handler in a single call.
 */
package com.garmin.android.music;

import app.notification.AppLog;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

// Sends the supported entity updates through the MusicDataHandler.
class GfdiMusicControlTransport implements IMusicControlTransport {

    @NonNull
    private final MusicDataHandler dataHandler;

    public GfdiMusicControlTransport(@NonNull MusicDataHandler dataHandler) {
        this.dataHandler = dataHandler;
    }

    /**
     * Bit rules: entity 0 with attribute 0 needs bit 3, attribute 1 needs bit 1, attribute 2 needs
     * bit 2; entity 2 needs bit 0, and its attribute 4 is always dropped. For flags 0x09 (bits 0
     * and 3), entity 0 attribute 0 and entity 2 attributes other than 4 pass. Any other entity
     * never passes.
     */
    @Override
    public void sendEntityUpdate(String id, @NonNull List<EntityUpdate> entityUpdates, byte requestedUpdateFlags) {
        ArrayList<AMSEntityUpdate> updates = new ArrayList<>(entityUpdates.size());

        for (EntityUpdate entityUpdate : entityUpdates) {

            boolean isSupported = false;

            // Test supported entities.
            switch (entityUpdate.entityId) {
                case 0:

                    // Test supported attributes.
                    switch (entityUpdate.attributeId) {
                        case 0:
                            isSupported = (requestedUpdateFlags & 1 << 3) != 0;
                            break;
                        case 1:
                            isSupported = (requestedUpdateFlags & 1 << 1) != 0;
                            break;
                        case 2:
                            isSupported = (requestedUpdateFlags & 1 << 2) != 0;
                            break;
                    }
                    break;

                case 2:
                    isSupported = (requestedUpdateFlags & 1) != 0;

                    if(isSupported && entityUpdate.attributeId == 4) {
                        isSupported = false;
                        AppLog.logWarning("Not sending Album art due to protobuf size constraints.");
                    }
                    break;
            }

            if (isSupported) {
                // Narrowing the int ids and flags to byte keeps only their low eight bits.
                updates.add(new AMSEntityUpdate(
                        (byte) entityUpdate.entityId,
                        (byte) entityUpdate.attributeId,
                        (byte) entityUpdate.entityUpdateFlags,
                        entityUpdate.value));
            }
        }


        // The call is made even when no update passed, so an empty list is sent.
        dataHandler.sendMediaEntityUpdate(updates);
    }
}

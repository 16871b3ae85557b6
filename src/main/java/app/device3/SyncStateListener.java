/*
 * Single callback that receives a sync state as a TaskStatus.
 */
package app.device3;

import app.device.TaskStatus;

public interface SyncStateListener {
    void setSyncState(TaskStatus status);
}

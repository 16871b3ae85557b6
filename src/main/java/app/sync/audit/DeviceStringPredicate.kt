/*
 * Two string predicates: one asks the sync manager whether a sync is in progress for the string,
 * the other whether a remote device is stored under it.
 */
package app.sync.audit

import app.device.GdiClient
import app.sync.DeviceSyncManager

val CHECK_DEVICE_NAME: (String) -> Boolean = { DeviceSyncManager.instance.isSyncInProgress(it) }

val CHECK_SERIAL: (String) -> Boolean = { GdiClient.instance.connectionManager.deviceStore.remoteDevices[it] != null }

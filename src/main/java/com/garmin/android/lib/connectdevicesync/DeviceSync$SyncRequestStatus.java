package com.garmin.android.lib.connectdevicesync;

/**
 * Every constant is a denial. DENIED_APP_WILL_HANDLE_SYNC alone means the sync still happens, but
 * the application runs it itself.
 */
public enum DeviceSync$SyncRequestStatus {

  /**
   * A sync request was received from the mobile device, but a necessary device handshake has not been completed.
   */
  DENIED_DEVICE_HANDSHAKE_NOT_COMPLETED,
  /**
   * A sync request was received from the mobile device, but a sync is already currently in progress.
   */
  DENIED_SYNC_CURRENTLY_IN_PROGRESS,
  /**
   * A sync request was received from the mobile device, but no valid user credentials are available.
   */
  DENIED_INVALID_USER_CREDENTIAL,
  /**
   * A sync request was received from the mobile device, but the device to be sync-ed is not connected.
   */
  DENIED_DEVICE_NOT_CONNECTED,
  /**
   * A sync request was received from the mobile device, but it does not have Internet connectivity.
   */
  DENIED_NO_INTERNET_CONNECTIVITY,
  /**
   * A sync request was received from the mobile device, but the application will handle the sync on its own.
   */
  DENIED_APP_WILL_HANDLE_SYNC;
}

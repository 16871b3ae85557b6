package app.devicesetup.pairing

/**
 * The settings handed to a first-sync handler that [DeviceSyncFactory] builds. FirstSyncOperation
 * passes a fresh instance; no caller reads anything from it.
 */
class SyncArguments

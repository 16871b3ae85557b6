package app.galmerel

/**
 * The background wifi connection delegate that DiveSyncConfiguration's factory builds for
 * AbstractTransferManager (wifiDelegateFactory). Nothing asks it for anything yet, so it has no
 * members.
 */
class BackgroundWifiConnectionDelegate

// Kind 2 of SyncActionTask, cut unchanged: no file creates it and PhoneManager stands in no file.
            // Kind 2 uses two separate try blocks, so a failure to unregister the network callback
            // still lets the receiver be unregistered.
            2 -> {
                val phoneManager = second as PhoneManager
                try {
                    // The callback is unregistered only when the flag in first is true.
                    if ((first as Ref.BooleanRef).element) {
                        // Unregister the listener
                        val connectivityManager: ConnectivityManager? =
                            NetworkUtils.getConnectivityManager(phoneManager.primary as Context)
                        if (connectivityManager != null) {
                            connectivityManager.unregisterNetworkCallback(third as NetworkStateCallback)
                        }
                    }
                } catch (e: Exception) {
                    (phoneManager.secondary as org.slf4j.Logger).error(
                        "Failed to unregister network callback",
                        e
                    )
                }

                // Unregister the receiver
                try {
                    val appDeviceEventReceiver = fourth as DeviceEventReceiver?
                    if (appDeviceEventReceiver != null) {
                        (phoneManager.primary as Context).unregisterReceiver(appDeviceEventReceiver)
                    }
                } catch (e: Exception) {
                    (phoneManager.secondary as org.slf4j.Logger).error(
                        "Failed to unregister connectivity receiver",
                        e
                    )
                }
                Unit
            }

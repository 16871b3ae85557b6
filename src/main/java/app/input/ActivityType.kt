package app.input

/**
 * The maker's apps that this app opens or sends to their store page. The order is read by
 * StoreNavigation.openStore (the download mirror link is chosen by ordinal), so keep it.
 */
enum class ActivityType(val packageName: String, val displayName: String) {
    Dive("com.garmin.android.apps.dive", "Dive"),
    GCM("com.garmin.android.apps.connectmobile", "Connect Mobile"),
    CIQ("com.garmin.jaldaren", "Connect IQ"),
    Golf("com.garmin.android.apps.golf", "Golf");

    fun packageId(): String = packageName
}

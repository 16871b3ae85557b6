package devicepairing

/**
 * Which sharing apps a shared-device source listens to: every one of them, or only the companion
 * app whose broadcasts the sharing manager registers for.
 */
enum class ConnectionMode(val packageName: String?) {
    // Stands for every sharing app, so it names no package.
    ALL(null),
    GCM("com.garmin.android.apps.connectmobile"),
}

package app.weather

/**
 * Why the phone could not give the weather handler a location: location is switched off, or the
 * location permission needed in the foreground, or in the background, is not granted. The
 * handler collects these and hands them to the app's location callback.
 */
enum class AllDiverCertificationsUpdateScope {
    NOT_ENABLED,
    PERMISSION_NOT_GRANTED,
    PERMISSION_NOT_GRANTED_ACCESS_BACKGROUND_LOCATION
}

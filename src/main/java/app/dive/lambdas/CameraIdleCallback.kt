package app.dive.lambdas

/** Told by the Google map wrapper's idle listener when the camera has come to rest. */
interface CameraIdleCallback {
    fun handleCameraIdle()
}

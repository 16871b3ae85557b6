package lifecycle

/**
 * Told when its screen is paused and resumed.
 */
interface ScreenCallbacks {
    fun onPause()

    fun onResume()
}

package settings.views

/**
 * A settings row whose accessory state comes from [T]; [release] lets go of what the row holds
 * when the screen's view is destroyed.
 */
interface ViewWithAccessory<T> {
    fun release()
}

package app.dive.sharing

/**
 * The owner of a [MediaOverlayView]'s media: the overlay builds its overflow menu from it. It is
 * set while the viewer shows the overlay and cleared when the viewer closes.
 */
interface OverlayDelegate

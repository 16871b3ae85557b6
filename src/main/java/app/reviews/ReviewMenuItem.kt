package app.reviews

/**
 * A tapped photo of the review: its index among the picked images, and whether the tap was on its
 * upload-again mark (an instant action, confirmed before it runs) rather than on the photo itself
 * (which offers removal).
 */
data class ReviewMenuItem(val index: Int, val isInstantAction: Boolean)

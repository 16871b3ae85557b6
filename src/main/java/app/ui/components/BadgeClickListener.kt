package app.ui.components

/**
 * The kind of a utility banner; it picks the banner's background, text and icon colours.
 */
enum class BadgeClickListener {
    Neutral,
    Inverse,
    Info,
    Alert,
}

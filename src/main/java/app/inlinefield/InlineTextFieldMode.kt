package app.inlinefield

/**
 * Which row of an inline text field is edited: the title or the subtitle.
 */
enum class InlineTextFieldMode {
    Title,
    Subtitle,
}

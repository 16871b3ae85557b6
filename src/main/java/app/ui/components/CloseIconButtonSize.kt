package app.ui.components

/** The sizes of [CloseIconButton]: its circle is 20 dp at MEDIUM and 24 dp at LARGE. */
enum class CloseIconButtonSize {
    MEDIUM,
    LARGE
}

package snackbar

/** The edge of the screen that a banner or snackbar is shown at. */
enum class SnackbarPosition {
    Top,
    Bottom
}

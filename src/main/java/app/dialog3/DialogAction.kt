package app.dialog3

/** The button of a dialog that the user pressed, handed to the dialog's result listener. */
enum class DialogAction {
    Positive,
    Negative,
}

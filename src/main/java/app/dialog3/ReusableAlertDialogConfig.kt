package app.dialog3

// Configuration for a reusable alert dialog
data class ReusableAlertDialogConfig(
    val title: String?, // Null if no title is needed
    val message: String?, // Null if no message is needed
    val positiveButtonText: String,
    val negativeButtonText: String,
    val cancelable: Boolean
)

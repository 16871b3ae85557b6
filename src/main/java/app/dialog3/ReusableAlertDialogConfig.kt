package app.dialog3

// Configuration for a reusable alert dialog
data class ReusableAlertDialogConfig(
    val title: String?, // Null if no title is needed
    val contentMessage: String?, // Null if no message is needed
    val isHtmlContent: Boolean,
    val buttonText: String,
    val secondButtonText: String?
)

package app.inlinefield

/** A small data holder class used to pass the configuration for a button. */
data class ButtonData(
    val text: String,
    val action: (() -> Unit)?,
)

/*
 * Carries the texts and layout choices for the QR scanning screen, which reads it when building
 * its description and buttons.
 */
package app.qrscan

import androidx.compose.ui.text.style.TextAlign

data class QrScanConfig (
    val showBackButton: Boolean,
    val description: String,
    val primaryButtonText: String?,
    val secondaryButtonText: String,
    val descriptionGravity: TextAlign
) {
    /**
     * Shorter form that always shows the back button and centres the description.
     */
    constructor(
        description: String,
        primaryButtonText: String?,
        secondaryButtonText: String,
    ) : this(
        showBackButton = true,
        description,
        primaryButtonText,
        secondaryButtonText,
        descriptionGravity = TextAlign.Center
    )
}

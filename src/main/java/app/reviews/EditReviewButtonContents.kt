package app.reviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Labels of the text buttons of the review editor's dialogs, read by the Java composables. */
object EditReviewButtonContents {
    /** The cancel button of the discard prompt in the review header. */
    @JvmField
    val headerButtonContent: @Composable RowScope.() -> Unit = { UpperCaseTextButtonLabel() }

    /** The cancel button of the photo upload prompt. */
    @JvmField
    val photosButtonContent: @Composable RowScope.() -> Unit = { ReviewTextButtonLabel() }
}

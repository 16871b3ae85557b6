/*
 * Routes one input value into the review view model. Selector 0 sets the star count, and any other
 * selector sets the review text.
 */
package app.reviews

import androidx.compose.ui.text.input.TextFieldValue
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewViewModel

class EditReviewInputHandler(
    val viewModel: EditReviewViewModel,
    val i: Int,
) : Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        when(i) {
            0 -> viewModel.stars = input as Int

            else -> {
                val fieldValue = input as TextFieldValue
                // Text whose trimmed UTF-8 size is over 1000 bytes is dropped and the old value
                // kept. For example, 600 two-byte characters make 1200 bytes and are rejected.
                if (fieldValue.text.trim().toByteArray().size <= 1000) {
                    viewModel.reviewText = fieldValue
                }
            }
        }

    }
}

package explore.drawer.compose

import androidx.compose.runtime.MutableState
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewBottomSheetFragment

/**
 * Lets a Boolean state be called like a function. It always sets the value to false, whatever it
 * held.
 */
internal fun MutableState<Boolean>.invoke() {
    // Reads the fragment's static list before clearing the flag
    EditReviewBottomSheetFragment.reviewErrorStringIds
    value = false
}

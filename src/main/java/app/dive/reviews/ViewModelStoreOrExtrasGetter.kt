/*
 * Returns the activity's ViewModelStore when kind is 0, and its default creation extras for any
 * other kind, typed as Any.
 */
package app.dive.reviews

import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsActivity

class ViewModelStoreOrExtrasGetter(private val activity: MyDiveReviewsActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}

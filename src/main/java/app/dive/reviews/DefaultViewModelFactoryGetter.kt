/*
 * Returns the activity's default ViewModel provider factory, typed as Any, each time it is
 * invoked.
 */
package app.dive.reviews

import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsActivity

class DefaultViewModelFactoryGetter(private val activity: MyDiveReviewsActivity) : () -> Any {
    override fun invoke() = activity.defaultViewModelProviderFactory
}

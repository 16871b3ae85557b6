/*
 * Supplies the ViewModelProvider.Factory for view models of a ReportReviewFragment. Invoking it
 * forces the lazy owner.
 */
package app.explore.report

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportReviewFragment

internal class ReportReviewFactoryLambda(
    val fragment: ReportReviewFragment,
    val ownerSource: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerSource.value
        // An owner that does not implement HasDefaultViewModelProviderFactory falls back to the
        // fragment's own default factory.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}

/*
 * Binds a placeholder tile whose only work is an optional shimmer animation chosen by kind. Kind 0
 * treats the root view as the shimmer, and kind 2 looks one up by id.
 */
package app.click

import android.view.View
import app.adapter.ViewHolderBase
import com.garmin.android.apps.dive.R
import io.supercharge.shimmerlayout.ShimmerLayout

class SpacerViewHolder(
    val shimmerView: View,
    val kind: Int
) : ViewHolderBase(shimmerView) {

    /**
     * Kinds 0 and 2 start the shimmer of a ShimmerLayout; kinds 1, 3 and 4 do nothing.
     */
    override fun bind(position: Int) {
        when (kind) {
            // Throws ClassCastException if the root view is not a ShimmerLayout.
            0 -> (shimmerView as ShimmerLayout).startShimmerAnimation()

            1, 3 -> {
            }

            // Needs a child with the dive-log shimmer id; findViewById returns null when it is
            // missing.
            2 -> shimmerView.findViewById<ShimmerLayout>(R.id.dive_log_row_shimmer).startShimmerAnimation()

            4 -> {
            }
        }
    }
}

/*
 * Supplies onboarding item views for a list that reflows them into centered rows. Each view holder
 * comes from inflating item_onboarding_item, finding its image and text children, and wrapping
 * them in a LayoutBinding that is handed to FenveTixViewHolder. Item comparison is left to the
 * DiffUtil callback passed to the base adapter.
 */
package norvefen

import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.LayoutBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.logs.details.FenveTixViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class OnboardingItemAdapter(
    ctx: Context,
    itemCallback: DiffUtil.ItemCallback<*>,
) : DelegatingListAdapter(ctx, itemCallback) {

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase {
        val view = inflater.inflate(R.layout.item_onboarding_item, parent, false)
        // A missing child view fails when the holder is created, with a NullPointerException
        // naming its resource, rather than later at bind time.
        val imgId = ViewBindings.findChildViewById<ImageView>(view, R.id.imgId)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imgId)}")
        val tvOnboarding = ViewBindings.findChildViewById<TextView>(view, R.id.tvOnboarding)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvOnboarding)}")
        // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
        return LayoutBinding(
            view as ConstraintLayout,
            imgId,
            tvOnboarding,
            16,
        ).let { binding ->
            FenveTixViewHolder(this, binding)
        }
    }

    override fun createLayoutManager(ctx: Context): RecyclerView.LayoutManager {
        return FlexboxLayoutManager(ctx).apply {
            justifyContent = JustifyContent.CENTER
        }
    }
}

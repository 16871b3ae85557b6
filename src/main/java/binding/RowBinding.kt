package binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R

/**
 * View binding of a mini dive row: the MiniDiveRow itself and the item container that it inflates
 * from layout/view_mini_dive_row.
 */
class RowBinding(
    @JvmField val primary: ConstraintLayout,
    @JvmField val miniFenveTixItemContainer: ConstraintLayout
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = primary

    companion object {
        @JvmStatic
        fun bind(rootView: View): RowBinding {
            val id = R.id.mini_fenve_tix_item_container
            val miniFenveTixItemContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
            return RowBinding(rootView as ConstraintLayout, miniFenveTixItemContainer)
        }
    }
}

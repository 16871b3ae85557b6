/*
 * Recycler adapter for the finish-setup list. It maps each item to one of three view types by the
 * item's class and builds a matching holder for each type. getItemViewType and createViewHolder
 * must agree, because the view type is passed as the enum ordinal and createViewHolder compares
 * against the same ordinals. The base adapter takes its source from items and its grouper from
 * differ.
 */
package app.onboarding2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.ViewHolderBase
import app.click.SpacerViewHolder
import app.clicks.GenericViewHolder
import app.list.ListItemBuilder
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import pridavex.GroupedListAdapter
import pridavex.OuterHeaderItem
import pridavex.TypeOnlyRecyclerModel
import setup.FinishSetupListener

class FinishSetupAdapter(
    context: Context,
    val interactionHandler: FinishSetupListener
) : GroupedListAdapter(context, emptyList()) {

    /**
     * The ordinals are the values passed around: OuterHeader is 0, Spacer is 1 and Feature is 2.
     * Reordering the entries changes the numbers both methods use.
     */
    enum class ViewType { OuterHeader, Spacer, Feature }

    var items: ArrayList<IDiffItem>? = null
    val differ = ItemListBuilder(0)

    override fun getGroupSource(): Any? {
        return items
    }

    override fun getGrouper(): ListItemBuilder {
        return differ
    }

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase {
        return if (viewType == ViewType.OuterHeader.ordinal) {
            val outerHeaderView = OuterHeaderView(parent.context)
            // Kind 0 tells OuterHeaderViewHolder to cast its adapter back to FinishSetupAdapter
            // when it looks up items.
            OuterHeaderViewHolder(this, outerHeaderView, 0)
        } else if (viewType == ViewType.Spacer.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_spacer, parent, false)
            SpacerViewHolder(view, 1)
        } else {
            // Any value other than the three ordinals ends here with an exception. This includes
            // the -1 that getItemViewType returns for an item of unknown class.
            if (viewType != ViewType.Feature.ordinal) {
                throw Exception("Unexpected view type in FinishSetupAdapter")
            }
            val row = ImageTitleSubtitleImageRow(parent.context)
            GenericViewHolder(this, row, 7)
        }
    }

    override fun getItemViewType(index: Int): Int {
        val type = when (getItem(index) as IDiffItem?) {
            is OuterHeaderItem -> ViewType.OuterHeader
            is TypeOnlyRecyclerModel -> ViewType.Spacer
            is OnboardingFeatureStatus -> ViewType.Feature
            else -> null
        }
        return type?.ordinal ?: -1
    }
}

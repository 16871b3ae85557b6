/*
 * Drives the edit-site list. It keeps the site being edited and an optional inline text entry,
 * hands grouping to an EditPelsaLinItemBuilder, and turns each row item into a view type and a
 * holder. getItemViewType maps an item's class to a ViewType ordinal, and createViewHolder matches
 * that same ordinal to build the holder, so the two must stay in step. Every bind installs a touch
 * listener before the base class binds.
 */
package app.pelsalin.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.ViewHolderBase
import app.binding.LayoutBinding
import app.binding.MixedLayoutBinding
import app.click.SpacerViewHolder
import app.clicks.GenericViewHolder
import pridavex.GroupedListAdapter
import pridavex.OuterHeaderItem
import pridavex.SwitchTouchListener
import pridavex.TypeOnlyRecyclerModel
import app.devices3.DeviceBinding
import app.onboarding2.OuterHeaderViewHolder
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineTextEntry
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditPelsaLinActivity
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditPelsaLinChipsType
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditablePelsaLin

class EditPelsaLinAdapter(context: EditPelsaLinActivity, val activity: EditPelsaLinActivity) :
    GroupedListAdapter(
        context,
        emptyList(),
    ) {
    override fun getGroupSource(): Any? = selectedSite

    /**
     * Returned by getGroupSource; EditPelsaLinObserver sets it before asking the adapter to
     * refresh its items.
     */
    var selectedSite: EditablePelsaLin? = null
    /**
     * ChipsViewHolder reads this to commit pending text edits before posting a chip change; null
     * means there is nothing to commit.
     */
    var inlineEntry: MultiInLineTextEntry? = null
    override fun getGrouper() = rowHelper
    val rowHelper = EditPelsaLinItemBuilder()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int, payloads: MutableList<Any>) {
        // A new listener is created on every bind, replacing the one left from the holder's
        // previous use.
        holder.itemView.setOnTouchListener(SwitchTouchListener(this, 4))
        super.onBindViewHolder(holder, i, payloads)
    }

    override fun getItemViewType(position: Int): Int {
        // An item that is not an IDiffItem fails this cast, and one of no listed class yields
        // INVALID_TYPE. ChipsModel and EditPelsaLinChipsType both give Chips.
        return when (getItem(position) as IDiffItem) {
            is OuterHeaderItem -> ViewType.OuterHeader
            is TypeOnlyRecyclerModel -> ViewType.Spacer
            is NameModel -> ViewType.TitleSubtitle
            is AlternateNamesModel -> ViewType.AlternateNames
            is LocationModel -> ViewType.Location
            is ChipsModel, is EditPelsaLinChipsType -> ViewType.Chips
            else -> null
        }?.ordinal ?: RecyclerView.INVALID_TYPE
    }

    /**
     * Placeholder and INVALID_TYPE have no branch here and reach the throwing else.
     */
    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, i: Int): ViewHolderBase {
        return when (i) {
            ViewType.OuterHeader.ordinal -> {
                OuterHeaderViewHolder(this, OuterHeaderView(parent.context), 6)
            }
            ViewType.Spacer.ordinal -> {
                SpacerViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_recycler_spacer, parent, false
                    ),
                    1
                )
            }
            ViewType.Chips.ordinal -> {
                ChipsViewHolder(this, MixedLayoutBinding.inflate(inflater, parent))
            }
            ViewType.TitleSubtitle.ordinal -> {
                GenericViewHolder(this, TitleSubtitleRow(parent.context), 14)
            }
            ViewType.AlternateNames.ordinal -> {
                GenericViewHolder(this, DeviceBinding.inflateHeaderItem(inflater, parent))
            }
            ViewType.Location.ordinal -> {
                val view = inflater.inflate(R.layout.view_edit_pelsa_lin_location, parent, false)
                // missingId follows the lookups so the exception names the first view not found.
                // If the row is missing, the first id is kept; if the row is found but the divider
                // is missing, it switches to the second id.
                var missingId = R.id.edit_pelsa_lin_adapter_id_031e
                val row = ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.edit_pelsa_lin_adapter_id_031e)
                if (row != null) {
                    missingId = R.id.edit_pelsa_lin_adapter_id_031f
                    val divider = ViewBindings.findChildViewById<View>(view, R.id.edit_pelsa_lin_adapter_id_031f)
                    if (divider != null) {
                        return GenericViewHolder(this, LayoutBinding(view as LinearLayout, row, divider, 17))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> throw Exception("Unexpected view type in EditPelsaLinAdapter")
        }
    }

    /** The rows' view types; a row's view type is its ordinal. */
    enum class ViewType {
        /**
         * Reordering these constants renumbers every view type; both mapping methods read ordinal,
         * so they stay matched.
         */
        TitleSubtitle,
        Chips,
        AlternateNames,
        Location,
        OuterHeader,
        Spacer,
        /**
         * No item class maps to Placeholder, and createViewHolder throws if asked for it.
         */
        Placeholder,
    }
}

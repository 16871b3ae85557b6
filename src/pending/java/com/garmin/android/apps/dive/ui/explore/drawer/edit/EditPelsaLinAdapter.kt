/*
 * Drives the recycler list that edits one dive site, held in the shared `site` field. Each list
 * item is mapped to a view type, given a holder for that type, and bound from `site`. The chip
 * rows and the alternate-names row send their edits to `interactionHandler`. Row touches and chip
 * changes first commit any pending alternate-name text through `alternateNamesEntry`, which is set
 * only once the alternate-names row has been bound.
 */
package com.garmin.android.apps.dive.ui.explore.drawer.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.explore.ExperienceLevelExtensions
import com.garmin.android.apps.dive.network.gcs.dto.explore.SiteTagExtensions
import com.garmin.android.apps.dive.network.gcs.dto.explore.getDisplayString
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditRow
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditType
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineTextEntry
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.databinding.ViewEditDiveLogChipsBinding
import com.garmin.android.apps.dive.databinding.ViewMultiEntryRowBinding
import core.kit.app.mobile.dive.databinding.ViewDiveSiteEditLocationRowBinding
import core.kit.app.mobile.dive.format.LocationFormatter
import core.kit.app.mobile.dive.ui.common.inlineedit.InlineEntryOptions
import core.kit.app.mobile.dive.ui.common.itemlist.SelectItemAdapter
import core.kit.app.mobile.dive.ui.common.itemlist.SelectableItem
import core.kit.app.mobile.dive.ui.common.itemlist.SelectionListener
import core.kit.app.mobile.dive.ui.common.itemlist.recycler.BaseDiffAdapter
import core.kit.app.mobile.dive.ui.common.itemlist.recycler.BaseItemsFactory
import core.kit.app.mobile.dive.ui.common.itemlist.recycler.BaseOuterHolder
import core.kit.app.mobile.dive.ui.common.itemlist.recycler.OuterHeaderItem
import core.kit.app.mobile.dive.ui.common.itemlist.recycler.SpacerItem
import core.kit.app.mobile.dive.ui.common.itemlist.recycler.SpacerViewHolder
import app.dive.lambdas.MapOptions
import mapfactory.MapViewFactory
import app.dive.lambdas.MarkerSpec
import core.kit.app.mobile.dive.ui.feature.explore.edit.EditDiveSiteInteractionHandler
import core.kit.app.mobile.dive.ui.feature.explore.edit.EditDiveSiteItemsFactory
import core.kit.extensions.replaceWith
import core.kit.extensions.setOnDebouncedClickListener
import views.setVisible
import core.kit.maps.camera.moveCamera
import core.kit.view.input.TextInputFilter
import core.kit.view.widget.recycler.holder.BaseViewHolder
import java.util.Locale

class EditPelsaLinAdapter(
    context: Context,
    var interactionHandler: EditDiveSiteInteractionHandler
) : BaseDiffAdapter(context, emptyList<IDiffItem>()) {

    /**
     * Set on each bind of the alternate-names row; while null, commitAltNames does nothing. On
     * rebind, its current entries are reused so that text not yet saved into `site` is kept.
     */
    var alternateNamesEntry: MultiInLineTextEntry? = null

    /**
     * Every row reads its values from here when it binds, so a change to the site shows only after
     * the affected rows are rebound.
     */
    var site: EditablePelsaLin? = null

    val stateProvider = EditDiveSiteItemsFactory()

    /**
     * These overrides expose the edited site and the items factory to the BaseDiffAdapter logic.
     */
    override fun getEditableSite(): EditablePelsaLin? = site
    override fun getStateProvider(): BaseItemsFactory = stateProvider

    /**
     * Called before any other input is handled (on every row touch and every chip change), so a
     * half-typed alternate name is committed first.
     */
    fun commitAltNames() {
        alternateNamesEntry?.commitEdit()
    }

    /**
     * The cast is unchecked: an item that is not an IDiffItem throws ClassCastException here.
     */
    private fun getItemAt(position: Int) = getItem(position) as IDiffItem

    /**
     * Tags and Experience share the Chips type and so share ChipsViewHolder, which tells them
     * apart by the bound item. For example, a Location item gives ViewType.Location, whose ordinal
     * is 3.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType = when (val item = getItemAt(position)) {
            is OuterHeaderItem -> ViewType.OuterHeader
            is SpacerItem -> ViewType.Spacer
            is EditPelsaLinItem -> when (item) {
                EditPelsaLinItem.Name -> ViewType.TitleSubtitle
                EditPelsaLinItem.Tags -> ViewType.Chips
                EditPelsaLinItem.Experience -> ViewType.Chips
                EditPelsaLinItem.AlternateNames -> ViewType.AlternateNames
                EditPelsaLinItem.Location -> ViewType.Location
            }
            else -> null
        }
        // Any item matching no case returns -1, which onCreateViewHolder then rejects by throwing.
        return viewType?.ordinal ?: -1
    }

    /**
     * The viewType values are ViewType ordinals from getItemViewType, so both methods rely on the
     * same enum order.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ViewType.TitleSubtitle.ordinal -> TitleSubtitleViewHolder(TitleSubtitleRow(parent.context))
            ViewType.Chips.ordinal -> ChipsViewHolder(ViewEditDiveLogChipsBinding.inflate(inflater, parent, false))
            ViewType.AlternateNames.ordinal -> AlternateNamesViewHolder(ViewMultiEntryRowBinding.inflate(inflater, parent, false))
            ViewType.Location.ordinal -> LocationViewHolder(ViewDiveSiteEditLocationRowBinding.inflate(inflater, parent, false))
            ViewType.OuterHeader.ordinal -> OuterHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_outer_header, parent, false))
            ViewType.Spacer.ordinal -> SpacerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_list_spacer, parent, false))
            else -> throw Exception("Unexpected view type in EditPelsaLinAdapter")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as BaseViewHolder
        // The listener returns false, so the touch is not consumed and the row's own click
        // handling still runs. Each bind replaces the listener from the previous bind.
        holder.itemView.setOnTouchListener { _, _ ->
            commitAltNames()
            false
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    inner class TitleSubtitleViewHolder(val containerView: TitleSubtitleRow) : BaseViewHolder(containerView) {
        override fun bind(position: Int) {
            val context = containerView.context
            // A row whose item is not an EditPelsaLinItem is left as it was.
            val item = getItemAt(position) as? EditPelsaLinItem ?: return
            containerView.setupConfig(TitleSubtitleRow.Config(
                title = context.getString(if (item == EditPelsaLinItem.Name) R.string.name else -1),
                subtitle = if (item == EditPelsaLinItem.Name) site?.name else null,
                isTitleBold = item != EditPelsaLinItem.Name))
        }
    }

    /**
     * Shows site tags or experience levels as multi-select chips. It converts between chip
     * positions and enum values by matching display strings.
     */
    inner class ChipsViewHolder(val mBinding: ViewEditDiveLogChipsBinding) : BaseViewHolder(mBinding.root), SelectionListener {
        lateinit var mContext: Context
        lateinit var mRow: EditPelsaLinItem

        /**
         * Values already on the site sort first, then by ordinal. For example, valid values A, B
         * and C with only C selected give C, A, B. Because the list is lazy, it is built once per
         * holder, so chip positions stay fixed for later onSelectionChanged calls.
         */
        private val tagNames: List<String> by lazy {
            SiteTagExtensions.validValues()
                .sortedWith(compareBy<SiteTag>({ site?.tags?.contains(it) != true }, { it.ordinal }))
                .map { it.getDisplayString(mContext) }
        }
        private val levelNames: List<String> by lazy {
            ExperienceLevelExtensions.validValues()
                .sortedWith(compareBy<ExperienceLevel>({ site?.experienceLevels?.contains(it) != true }, { it.ordinal }))
                .map { it.getDisplayString(mContext) }
        }

        override fun bind(position: Int) {
            // Must be assigned before the lazy name lists are first read, since their mapping
            // calls getDisplayString with mContext.
            mContext = mBinding.root.context
            val item = getItemAt(position) as? EditPelsaLinItem ?: return
            mRow = item
            val names = when (mRow) {
                EditPelsaLinItem.Tags -> tagNames
                EditPelsaLinItem.Experience -> levelNames
                else -> emptyList<String>()
            }
            val selected = when (mRow) {
                // Each selected value is located by its display string; a value whose string is
                // not in the list gives -1.
                EditPelsaLinItem.Tags -> site?.tags?.map { names.indexOf(it.getDisplayString(mContext)) } ?: emptyList<Int>()
                EditPelsaLinItem.Experience -> site?.experienceLevels?.map { names.indexOf(it.getDisplayString(mContext)) } ?: emptyList<Int>()
                else -> emptyList<Int>()
            }
            // All chips are created unselected, and setSelectedPositions then marks the selected
            // ones. This holder receives selection changes as the listener.
            val adapter = SelectItemAdapter(mBinding.root.context, names.map { SelectableItem(it, false) },
                SelectItemList.Type.MultiSelectDeselect, null, this)
            adapter.setSelectedPositions(selected)
            mBinding.editFenveTixChipsTitle.setVisible(false)
            val recyclerView = mBinding.editFenveTixChipsRecyclerView
            recyclerView.adapter = adapter
            recyclerView.layoutManager = adapter.createLayoutManager(recyclerView.context)
        }

        /**
         * Positions are turned back into names and then into enum values by filtering validValues.
         * The reported list therefore follows validValues order, not chip order.
         */
        override fun onSelectionChanged(selectedPositions: List<Int>, position: Int) {
            commitAltNames()
            val values = when (mRow) {
                EditPelsaLinItem.Tags -> {
                    val selectedNames = selectedPositions.map { tagNames[it] }
                    SiteTagExtensions.validValues().filter { selectedNames.contains(it.getDisplayString(mContext)) }
                }
                EditPelsaLinItem.Experience -> {
                    val selectedNames = selectedPositions.map { levelNames[it] }
                    ExperienceLevelExtensions.validValues().filter { selectedNames.contains(it.getDisplayString(mContext)) }
                }
                else -> emptyList()
            }
            interactionHandler.onValuesSelected(values, mRow)
        }
    }

    inner class AlternateNamesViewHolder(val mBinding: ViewMultiEntryRowBinding) : BaseViewHolder(mBinding.root) {
        override fun bind(position: Int) {
            val context = mBinding.root.context
            // Read before alternateNamesEntry is reassigned to this row's editor, so entries from
            // the previously bound editor take priority over site.altNames.
            val entries = alternateNamesEntry?.entries
            val altNamesLabel = mBinding.multiEntryRowCaption
            alternateNamesEntry = mBinding.multiEntryRowMultiLineEdit
            val altNames = site?.altNames ?: emptyList()
            altNamesLabel.text = context.getString(R.string.alternate_names).uppercase(Locale.getDefault())
            // The caption starts hidden when the site has no alternate names; the list-changed
            // callback below shows it again as entries change.
            altNamesLabel.setVisible(altNames.isNotEmpty())
            // In the callback, the caption stays visible unless the list holds only the single Add
            // row, and it is shown when the entry list is null. The editor's saved values are then
            // sent to the handler.
            mBinding.multiEntryRowMultiLineEdit.setup(
                entries = entries ?: altNames,
                editType = MultiInLineEditType.Text,
                entryLabel = context.getString(R.string.alternate_name),
                entryHint = context.getString(R.string.enter_alternate_name),
                maxCharacters = 25,
                entryConstraints = InlineEntryOptions.Constraints(50, setOf(TextInputFilter.Standard)),
                allowEdit = true,
                onListChangedCallback = {
                    altNamesLabel.setVisible(alternateNamesEntry?.entries?.let { entries ->
                        entries.size != 1 || entries.firstOrNull()?.rowType != MultiInLineEditRow.Add
                    } ?: true)
                    alternateNamesEntry?.savedValues?.let {
                        // Only a List value is passed to the handler; any other type of
                        // savedValues is ignored.
                        if (it is List<*>) {
                            interactionHandler.onAlternateNamesChanged(it)
                        }
                    }
                }
            )
        }
    }

    inner class LocationViewHolder(val mBinding: ViewDiveSiteEditLocationRowBinding) : BaseViewHolder(mBinding.root) {
        // The holder builds one lite, locked map view on its first bind. It copies the
        // placeholder's layout params and then replaces the placeholder in the layout.
        private val mapView by lazy {
            val newMapView = MapViewFactory.create(mBinding.root.context, MapOptions(liteMode = true, gesturesEnabled = false))
            // The LinearLayout copy of the placeholder's params keeps the size set in the layout
            // file for the new map view.
            newMapView.view.layoutParams = LinearLayout.LayoutParams(mBinding.editLocationRowMapView.layoutParams)
            // Passes a null saved state, so the map starts fresh.
            newMapView.onCreate(null)
            mBinding.editLocationRowMapView.replaceWith(newMapView.view)
            newMapView
        }

        override fun bind(position: Int) {
            val context = viewBinding().root.context
            val location = site?.location
            // location subheading
            mBinding.editLocationRowLocation.setupConfig(TitleSubtitleRow.Config(
                title = context.getString(R.string.location),
                subtitle = LocationFormatter.format(context, location)))
            // map
            val marker = location?.let {
                // A missing marker drawable throws here instead of showing a marker with no icon.
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_mapmarker_pelsalin)
                    ?: throw Exception("Invalid icon id for marker")
                MarkerSpec(null, it, drawable, null, null)
            }
            // With no location, listOfNotNull gives an empty list, so the map shows no markers.
            mapView.setMarkerSpecs(listOfNotNull(marker))
            // The camera moves only when a location exists; otherwise it stays where it was.
            location?.let { mapView.setCameraToLocation(it, false) }
            // The item is looked up when the click happens, using the position captured at bind
            // time.
            mBinding.editLocationRowLocation.setOnDebouncedClickListener {
                (getItemAt(position) as? EditPelsaLinItem)?.let {
                    interactionHandler.onRowClicked(it)
                }
            }
        }

        /**
         * Returns the same binding that bind uses for the click and map setup.
         */
        fun viewBinding(): ViewBinding = mBinding
    }

    /**
     * Gives BaseOuterHolder the header's diff item and its root view.
     */
    inner class OuterHeaderViewHolder(val containerView: View) : BaseOuterHolder(containerView, false) {
        override fun getDiffItem(position: Int): IDiffItem = getItemAt(position)
        override fun getView(): View = containerView
    }

    /**
     * getItemViewType and onCreateViewHolder both compare ordinals of this enum, so reordering
     * entries changes the int values but keeps the two methods consistent.
     */
    enum class ViewType {
        TitleSubtitle,
        Chips,
        AlternateNames,
        Location,
        OuterHeader,
        Spacer,
        Placeholder,
    }
}

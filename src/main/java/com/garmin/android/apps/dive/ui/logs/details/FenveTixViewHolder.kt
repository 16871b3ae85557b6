/*
 * Binds the rows of several recycler lists through one holder class: dive details, the dive and
 * gear editors, devices, gear lists, diver stats, onboarding and map carousels. Each constructor
 * records a view-type number, the adapter it was built for, and a target that is a view binding,
 * the item view itself or a Compose MutableState. bind(position) switches on that number, casts
 * dataSource back to the matching adapter, fetches the item at position and writes it into target,
 * wiring click and change callbacks that lead back into the adapter. getBinding uses the same
 * number to hand target out as a ViewBinding. The casts are unchecked, so the constructor, number,
 * adapter and target must agree or a ClassCastException is thrown at bind time.
 */
package com.garmin.android.apps.dive.ui.logs.details

import app.gear.edit.SuggestionsLoadJob
import app.adapter.DelegatingListAdapter
import app.adapter.ViewBindingProvider
import app.adapter.ViewHolderBase
import android.content.res.ColorStateList
import android.text.InputType
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.binding.LayoutBinding
import app.binding.TextLayoutBinding
import app.util2.AppHelper.bindCardViewDefault
import app.carousel.CarouselAdapter
import app.carousel.CarouselMap
import com.garmin.android.apps.dive.R
import views.ViewVisibility
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.gc.dto.getName
import com.garmin.android.apps.dive.network.gc.dto.imageResId
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveConfig
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RegulatorField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.TankField
import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness
import com.garmin.android.apps.dive.ui.common.CheckedChangeHandler
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.common.Price
import com.garmin.android.apps.dive.ui.common.PriceInputField
import com.garmin.android.apps.dive.ui.common.RightButtonConfig
import com.garmin.android.apps.dive.ui.common.SubtitleEditView
import com.garmin.android.apps.dive.ui.common.RowConfig
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditType
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineTextEntry
import com.garmin.android.apps.dive.ui.gear.list.GearTabType
import com.garmin.android.apps.dive.ui.home.cards.CardConfig
import com.garmin.android.apps.dive.ui.home.cards.LargeCard
import com.garmin.android.apps.dive.ui.logs.chart.FenveTixTimelineRow
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniDiveAdapter
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniDive
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniDiveRow
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixGroup
import com.garmin.android.apps.dive.ui.more.developer.TitleSubtitleAdapter
import com.garmin.android.apps.dive.ui.profile.devices.DeviceAdapter
import com.garmin.android.apps.dive.ui.profile.devices.DeviceClickListener
import com.garmin.android.apps.dive.ui.profile.devices.DeviceDiffItem
import com.garmin.android.apps.dive.ui.profile.devices.DeviceEmptyState
import com.garmin.android.apps.dive.ui.tsb.divers.AlertViewHolderComposable
import com.garmin.android.apps.dive.ui.tsb.divers.TsbListAdapter
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import com.garmin.norvefen.models.OnboardingItemType
import app.lifecycle3.UnitConversions
import app.dive.tsbstats.DiverStatsAdapter
import app.dive.tsbstats.TsbDiverStats
import app.dive.tsbstats.SortHeaderView
import app.dive.tsbstats.TsbDiverCardView
import explore.drawer.compose.PelsaLinListItemView
import app.gear.edit.AirIntegratedDiveComputer
import app.gear.edit.Description
import app.gear.edit.HavingProblemsOption
import app.gear.edit.EditGearAdapter
import app.gear.edit.EditGearNotes
import app.gear.edit.FoldingKnifeOption
import app.gear.edit.GearFieldDescriber
import app.gear.edit.LastServicedBy
import app.gear.edit.LumenOutput
import app.gear.edit.GearModel
import app.gear.edit.Name
import app.gear.edit.O2SensorModel
import app.gear.edit.O2SensorNotes
import app.gear.edit.O2ServiceFlag
import app.gear.edit.PreviousDiveCount
import app.gear.edit.PurchasePrice
import app.gear.edit.PurchasedFrom
import app.gear.edit.Rechargeable
import app.gear.edit.SerialNumber
import app.gear.edit.GearSize
import app.gear.edit.ReflectiveFlag
import app.fenvetix.edit.FenveTixValueDiffItem
import app.fenvetix.edit.EditFenveTixAdapter2
import app.fenvetix.edit.PelsaLinModel
import app.fenvetix.edit.EditDiveAddButton
import app.fenvetix.edit.EditFenveTixAdapter
import app.fenvetix.edit.TaggedPelsaLinLambda
import app.reminder.SmallCardLayout
import app.gear.list.EmptyStateCard
import app.gear.list.GearListAdapter
import app.gear.list.GearListEmptyState
import app.gear.list.GearSummaryView
import pridavex.OuterHeaderItem
import app.helpers.PairingHelper
import app.clicks.TextInputConfig
import io.supercharge.shimmerlayout.ShimmerLayout
import binding.RowBinding
import java.util.Currency
import com.garmin.android.apps.dive.util.consent.ConsentData
import kotlinx.coroutines.launch
import app.util6.TypeUtils
import strings.stringOrDefault
import app.dive.lambdas.HeatmapOverlayView
import app.dive.lambdas.MarkerSpec
import app.dive.lambdas.RouteConfig
import norvefen.OnboardingItemAdapter
import app.preferences.PreferencesUtil
import app.devices3.DeviceBinding
import tsb.ui.TsbItemView
import com.garmin.android.apps.dive.ui.logs.chart.DiveDetailState
import app.dive.tsbstats.DiverStatsCollector
import app.dive.lambdas.HeatmapBitmapLoader

/**
 * One holder class serves several lists. viewType chooses both the adapter cast and the bind
 * branch, so each constructor must set the number its branch expects. Types 13, 15, 23, 28 and 0
 * all share DeviceBinding, and only this number tells them apart.
 */
class FenveTixViewHolder : ViewHolderBase, ViewBindingProvider {

    /**
     * Set once by the constructor that built the holder. It selects both the branch in bind and
     * the cast in getBinding. A number with no branch of its own falls to the else branch of bind,
     * which expects an EditFenveTixAdapter2 and a PelsaLinListItemView target.
     */
    val viewType: Int
    /**
     * Typed as the common base. Every bind branch downcasts it to the concrete adapter its
     * constructor received, and that adapter receives every click, toggle and edit callback the
     * branch wires up.
     */
    val dataSource: DelegatingListAdapter

    // The bound binding, view or compose state, depending on the view type
    val target: Any

    /**
     * Here target is the view itself. Branches that cast target to a custom view, such as
     * TitleSubtitleRow, GearSummaryView, LargeCard or HeatmapOverlayView, rely on this constructor having
     * been used.
     */
    constructor(dataSource: DelegatingListAdapter, view: View, delegateType: Int) : super(view) {
        // The caller chooses delegateType, so it must name a bind branch whose cast of target fits
        // this view. For example, 3 needs an ImageTitleSubtitleRow, 9 a TsbItemView, 16 a
        // GearSummaryView and 27 a TitleSubtitleRow.
        this.viewType = delegateType
        this.dataSource = dataSource
        this.target = view
    }

    /**
     * The holder's item view is binding.primary, which must be a ConstraintLayout or the cast in
     * the super call throws before any field is set.
     */
    constructor(dataSource: MiniDiveAdapter, binding: RowBinding) : super(
        binding.primary as ConstraintLayout
    ) {
        this.viewType = 6 // MiniDive Item Type
        this.dataSource = dataSource
        // Keeping the RowBinding lets the type-6 branch reach miniFenveTixItemContainer for its
        // click action, and lets getBinding return it for type 6.
        this.target = binding
    }

    /**
     * Only this constructor sets type 21. Its bind branch reads binding.first as an ImageView and
     * binding.second as a TextView.
     */
    constructor(dataSource: OnboardingItemAdapter, binding: LayoutBinding) : super(binding.root as ConstraintLayout) {
        this.viewType = 21 // Onboarding Item Type
        this.dataSource = dataSource
        this.target = binding
    }

    /**
     * The overlay view is both the item view and the target, so the type-22 branch casts target
     * straight to HeatmapOverlayView.
     */
    constructor(dataSource: CarouselAdapter, binding: HeatmapOverlayView) : super(binding) {
        this.viewType = 22 // Map Type
        this.dataSource = dataSource
        this.target = binding
        // The click listener is attached once here and hands this holder to onMapClicked. The
        // type-22 branch in bind adds no listener of its own.
        binding.setClickListener { dataSource.onMapClicked(this) }
    }

    /**
     * target is a MutableState. bind only writes state.value and the composition set up here
     * recomposes from it, so setContent runs once per holder. Until the first bind, the header
     * content receives null.
     */
    constructor(dataSource: FenveTixAdapter, view: ComposeView) : super(view) {
        this.viewType = 5 // Outer Header Type
        this.dataSource = dataSource
        val state = mutableStateOf<OuterHeaderItem?>(null)
        this.target = state
        view.setContent { OuterHeaderContent(this, dataSource, 1).invoke(currentComposer, 0) }
    }

    /**
     * Type-0 rows use binding.lookup as the title TextView, binding.secondary as the right-hand
     * ImageView and binding.primary as the clickable row container.
     */
    constructor(dataSource: FenveTixAdapter, binding: DeviceBinding) : super(binding.primary as ConstraintLayout) {
        this.viewType = 0 // Item Type
        this.dataSource = dataSource
        this.target = binding
    }

    /**
     * The marker parameter is what separates this overload from the two-argument one below, which
     * takes the same adapter and binding types. Here the item view must be a ToggleButtonRow.
     */
    constructor(dataSource: EditFenveTixAdapter, binding: DeviceBinding, marker: Byte) : super(
        binding.primary as ToggleButtonRow
    ) {
        // bindToggleRow reads binding.secondary as the SwitchCompat and the holder's root view as
        // the ToggleButtonRow.
        this.viewType = 28 // Toggle Type
        this.dataSource = dataSource
        this.target = binding
    }

    /**
     * Type-23 rows are bound by bindGasRow. It uses lookup as the title, secondary as the add icon
     * and tag as the clickable ConstraintLayout.
     */
    constructor(dataSource: EditFenveTixAdapter, binding: DeviceBinding) : super(binding.primary as ConstraintLayout) {
        this.viewType = 23 // Add Button Type
        this.dataSource = dataSource
        this.target = binding
    }

    /**
     * The same overload pattern as the dive-editor toggle constructor, here for gear switches. The
     * root must be a ToggleButtonRow, and the type-15 branch reads secondary as the SwitchCompat.
     */
    constructor(dataSource: EditGearAdapter, binding: DeviceBinding, marker: Byte) : super(
        binding.primary as ToggleButtonRow
    ) {
        this.viewType = 15 // Toggle Type
        this.dataSource = dataSource
        this.target = binding
    }

    /**
     * Gear notes rows. The type-13 branch casts lookup to a MultiInLineTextEntry, secondary to an
     * OuterHeaderView and tag to a Space.
     */
    constructor(dataSource: EditGearAdapter, binding: DeviceBinding) : super(binding.primary as LinearLayout) {
        this.viewType = 13 // Notes Type
        this.dataSource = dataSource
        this.target = binding
    }

    /**
     * getBinding returns this TextLayoutBinding for type 24, and the type-24 branch of bind only
     * fetches the item.
     */
    constructor(dataSource: EditFenveTixAdapter, binding: TextLayoutBinding) : super(binding.rootView as FrameLayout) {
        this.viewType = 24
        this.dataSource = dataSource
        this.target = binding
    }

    /**
     * Works like the header constructor: setContent runs once here with this holder and the
     * adapter, and the type-26 branch of bind only writes the item's value into the state.
     */
    constructor(dataSource: EditFenveTixAdapter, view: ComposeView) : super(view) {
        this.viewType = 26
        this.dataSource = dataSource
        // Typed Any? because the type-26 branch stores FenveTixValueDiffItem.value as it comes.
        val state = mutableStateOf<Any?>(null)
        this.target = state
        view.setContent { TaggedPelsaLinLambda(this, dataSource, 1).invoke(currentComposer, 0) }
    }

    /**
     * Binds the add button of an edit-dive group. The group is found by comparing the row's
     * groupId with EditFenveTixGroup ordinals. A disabled row gets dimmed text and a
     * half-transparent icon and loses its click action; an enabled row forwards clicks to
     * onAddButtonClicked.
     */
    private fun bindGasRow(position: Int) {
        val dataSource = dataSource as EditFenveTixAdapter
        // An item that is not an EditDiveAddButton returns at once and leaves the recycled row as
        // it was last bound.
        val row = dataSource.getItem(position) as? EditDiveAddButton ?: return

        // Colors and the icon drawable are resolved with the root view's context, while the titles
        // use the row's own context.
        val context = PairingHelper.getRootView(this).context

        // groupId holds an enum ordinal, so reordering EditFenveTixGroup changes which title and
        // which limits apply. The Gas button is disabled at 18 or more gases; a missing
        // diveDetail, equipment or gases list counts as 0, so the button stays enabled. Offline,
        // the Gear, Certs and TaggedPelsaLin buttons are disabled whatever their counts.
        val id = row.groupId

        // If the maximum # of Gases has been reached then disable
        val maxLimitForId = id == EditFenveTixGroup.Gas.ordinal &&
            (dataSource.diveDetail?.equipment?.gases?.size ?: 0) >= 18
        // Disable gear, certs and tagged dive sites if dive is offline
        val offlineLimitForId = (id == EditFenveTixGroup.Gear.ordinal ||
                id == EditFenveTixGroup.Certs.ordinal ||
                id == EditFenveTixGroup.TaggedPelsaLin.ordinal) && dataSource.offline

        // On this DeviceBinding, lookup, secondary and tag hold the title, the icon and the row
        // container.
        val binding = target as DeviceBinding

        // Fill in title based off of ID
        (binding.lookup as TextView).text = when (id) {
            // An ordinal outside these five groups sets the text to null, which leaves the title
            // empty.
            EditFenveTixGroup.Buddies.ordinal -> row.context.getString(R.string.dive_log_view_holder_buddies)
            EditFenveTixGroup.Gas.ordinal -> row.context.getString(R.string.dive_log_view_holder_gas)
            EditFenveTixGroup.Gear.ordinal -> row.context.getString(R.string.dive_log_view_holder_gear)
            EditFenveTixGroup.Certs.ordinal -> row.context.getString(R.string.dive_log_view_holder_certs)
            EditFenveTixGroup.TaggedPelsaLin.ordinal -> row.context.getString(R.string.dive_log_view_holder_tagged_pelsa_lin)
            else -> null
        }

        // Set the color of the text and add button depending on if its disabled
        val disabled = maxLimitForId || offlineLimitForId
        (binding.lookup as TextView).setTextColor(
            ContextCompat.getColor(context, if (disabled) R.color.dive_log_view_holder_res else R.color.dive_log_view_holder_res_other)
        )
        // The tint is the same in both states, so only imageAlpha shows the difference: 0.5 × 255
        // = 127.5, truncated to 127 when disabled, against 255 when enabled.
        val addImage = ContextCompat.getDrawable(context, R.drawable.dive_log_view_holder_add_image)
        (binding.secondary as ImageView).apply {
            setImageDrawable(addImage)
            imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.carousel_dot_active))
            imageAlpha = ((if (disabled) .5f else 1f) * 255).toInt()
        }

        // Disable or enable the row to disable or enable the click listener
        (binding.tag as ConstraintLayout).apply {
            // Both the listener and the clickable flag are cleared because holders are reused.
            // Otherwise a row that was enabled in an earlier bind would keep its old click action.
            if (disabled) {
                setOnClickListener(null)
                isClickable = false
            } else {
                // The lambda captures the bound row object rather than the position, so the
                // adapter receives the group even if positions shift before the click.
                ViewVisibility.setClickAction(this) {
                    dataSource.onAddButtonClicked(row)
                }
            }
        }
    }

    /**
     * Binds an editable dive-detail row. Enabled rows open the entry editor on click. Rows in
     * pendingSelection show an error naming the field. A row with no surface interval yet may get
     * a button that asks the adapter to compute one.
     */
    private fun bindDetailRow(position: Int) {
        val dataSource = dataSource as EditFenveTixAdapter
        // Unlike bindToggleRow, this method casts target straight to TitleSubtitleRow, so the row
        // must come from the generic view constructor with type 27.
        val row = dataSource.getItem(position) as? EditDiveDetailItem ?: return

        val offlineState = dataSource.offlineState
        // isEditableFor decides from the adapter's offlineState. The same call is made again for
        // ItemConfig.enabled below, so click handling and appearance agree.
        val enabled = row.isEditableFor(offlineState)
        val diveDetailRow = (target as TitleSubtitleRow).also { b ->
            if (enabled) {
                ViewVisibility.setClickAction(b) {
                    // Clicking row, edit entries
                    dataSource.onEditEntriesClicked(row)
                }
            } else {
                b.setOnClickListener(null)
                b.isClickable = false
            }
        }

        // Entry text
        val title = row.getTitle(diveDetailRow.context)
        // Membership in pendingSelection marks the row as in error. It drives both hasError and
        // the choice of message.
        val selected = dataSource.pendingSelection.contains(row)
        // The lowercased title is inserted into the message, so a title of "Dive Time" appears as
        // "dive time".
        val lowerTitle = title.lowercase()
        // The five time rows share one format string and the two longest rows share another. Any
        // other selected row gets hasError with a null message.
        val errorMsg = if (selected) {
            when (row) {
                EditDiveDetailItem.DiveTime,
                EditDiveDetailItem.SessionDiveTime,
                EditDiveDetailItem.TotalDynTime,
                EditDiveDetailItem.TotalStaTime,
                EditDiveDetailItem.TotalRestTime -> diveDetailRow.context.getString(R.string.dive_log_view_holder_total_rest_time, lowerTitle)
                EditDiveDetailItem.LongestDive,
                EditDiveDetailItem.LongestDistance -> diveDetailRow.context.getString(R.string.dive_log_view_holder_longest_distance, lowerTitle)
                else -> null
            }
        } else null

        val config =
            ItemConfig(
                title = title,
                subtitle = row.getValueText(diveDetailRow.context, dataSource.diveDetail),
                errorMessage = errorMsg,
                enabled = row.isEditableFor(offlineState),
                hasError = selected
            )

        // Apply suggested values
        val diveDetail = dataSource.diveDetail
        // Suggestions apply only when the detail is loaded and the dive is not offline. Once the
        // adapter is dirty, the row only gains a divider and no suggestion button is offered.
        if (diveDetail != null && !dataSource.offline) {
            if (dataSource.dirty) {
                config.isDivider = true
            } else if (row == EditDiveDetailItem.SurfaceInterval && dataSource.initialLoad && diveDetail.profile?.surfaceInterval == null) {
                // This branch is reached only for the surface-interval row, on the initial load,
                // when the profile has no surface interval yet.
                val text = diveDetailRow.context.getString(R.string.dive_log_view_holder_text)
                config.rightButtonConfig =
                    RightButtonConfig(
                        text,
                        false
                    ) {
                        // After the adapter computes the value, the handler removes the button
                        // from this same config and re-applies it to the row at once, without
                        // waiting for a new bind.
                        dataSource.computeSurfaceInterval()
                        config.rightButtonConfig = null
                        diveDetailRow.setupConfig(config)
                    }
            }
        }

        // Applied last so that the divider or button chosen above is part of the config.
        diveDetailRow.setupConfig(config)
    }

    /**
     * Binds an on/off dive-detail row. It reads the current value from diveDetail, sets the switch
     * while no listener is attached, enables or disables the row by offline state, and then
     * reattaches a listener that sends changes to the interaction handler.
     */
    private fun bindToggleRow(position: Int) {
        val dataSource = dataSource as EditFenveTixAdapter
        val row = dataSource.getItem(position) as? EditDiveDetailItem ?: return
        // Returns before any change when the item is not an EditDiveDetailItem or the root view is
        // not a ToggleButtonRow.
        val toggleButtonRow = PairingHelper.getRootView(this) as? ToggleButtonRow ?: return

        // The check listener is cleared first so that setChecked below does not report the bound
        // value back through onSwitchToggled. It is attached again only at the end of this method.
        val toggle = (target as DeviceBinding).secondary as SwitchCompat
        // Reset the check updated so initial clicks do not trigger listener
        toggle.setOnCheckedChangeListener(null)

        toggleButtonRow.setTitle(row.getTitle(PairingHelper.getRootView(this).context))

        val diveDetail = dataSource.diveDetail
        // Null here means the row has no stored value, and the switch is then shown as off.
        val checked: Boolean? = when (row) {
            // The switch shows the inverse of excludedFromDln. With no detail the dive counts as
            // included, so the switch shows on.
            EditDiveDetailItem.IncludeInDiveCount -> !(diveDetail?.excludedFromDln ?: false)
            EditDiveDetailItem.HighlightMap -> diveDetail?.divePreferences?.showMapFirst ?: false
            // decoEnabled can be null, which also ends up as unchecked through the ?: false below.
            EditDiveDetailItem.DecompressionDive -> diveDetail?.profile?.decoEnabled
            EditDiveDetailItem.AutomaticLowSetpoint -> {
                // Called on every bind of the two setpoint rows, before config is read. With no
                // diveDetail the ?. chain yields null, and null == Automatic is false, so the
                // switch shows off.
                diveDetail?.addMissingConfigForCCR()
                diveDetail?.config?.firstOrNull()?.ccrLowSetPointMode == DiveConfig.CCRMode.Automatic
            }
            EditDiveDetailItem.AutomaticHighSetpoint -> {
                diveDetail?.addMissingConfigForCCR()
                diveDetail?.config?.firstOrNull()?.ccrHighSetPointMode == DiveConfig.CCRMode.Automatic
            }
            else -> null
        }
        toggleButtonRow.setChecked(checked ?: false)

        // Disable the toggle row in some situations
        val offlineState = dataSource.offlineState
        toggleButtonRow.setRowEnabled(
            when (row) {
                // Include-in-count stays enabled unless the offline state is a synced activity or
                // a cached edit. A null offlineState also leaves it enabled.
                EditDiveDetailItem.IncludeInDiveCount -> offlineState != OfflineDiveState.SyncedActivity && offlineState != OfflineDiveState.CachedEdit
                // HighlightMap is only editable when there is no offline state.
                EditDiveDetailItem.HighlightMap -> offlineState == null
                else -> true
            }
        )

        // Now that the listener is set after all internal changes are made
        toggle.setOnCheckedChangeListener { _, isChecked ->
            dataSource.interactionHandler.onSwitchToggled(row, isChecked)
        }
    }

    /**
     * Returns target as a ViewBinding for the types whose constructor stored one. Type 28, and
     * every type not listed, reaches the else cast, which only succeeds when target is a
     * DeviceBinding.
     */
    override fun getBinding(): ViewBinding {
        return when (viewType) {
            0 -> target as DeviceBinding
            6 -> target as RowBinding
            13 -> target as DeviceBinding
            15 -> target as DeviceBinding
            21 -> target as LayoutBinding
            23 -> target as DeviceBinding
            24 -> target as TextLayoutBinding
            else -> target as DeviceBinding
        }
    }

    /**
     * Dispatches on viewType. Each branch casts dataSource to the adapter its constructor took and
     * target to the stored view, binding or state, then reads the item at position. Many branches
     * return early when the item or root view has another type, which leaves the recycled view as
     * it was last bound.
     */
    @Suppress("UNCHECKED_CAST")
    override fun bind(position: Int) {
        when (viewType) {
            // Only the four item kinds checked below are drawn. Any other item leaves the row as a
            // previous bind left it.
            0 -> {
                // Item type. Navigate to a specific screen
                val dataSource = dataSource as FenveTixAdapter
                val item = dataSource.getItem(position)
                if (item is ToggleDiffItem || item is DiveDetailsStatsItem || item is DiveDetailsMediaItem || item is BoolDiffItem) {
                    val context = PairingHelper.getRootView(this).context
                    val binding = target as DeviceBinding
                    // Fill in title based off of the item type
                    (binding.lookup as TextView).text =
                        when (item) {
                            is DiveDetailsMediaItem -> context.getString(R.string.dive_log_view_holder_dive_details_media_item)
                            is DiveDetailsStatsItem -> context.getString(R.string.dive_log_view_holder_gas)
                            is ToggleDiffItem -> context.getString(R.string.dive_log_view_holder_certs)
                            is BoolDiffItem -> context.getString(R.string.dive_log_view_holder_bool_diff_item)
                            else -> null
                        }

                    // A set flag disables the row
                    val enable = when (item) {
                        is ToggleDiffItem -> item.enabled
                        is BoolDiffItem -> item.enabled
                        else -> false
                    }

                    // Set the color of the text and right image
                    (binding.lookup as TextView).setTextColor(
                        ContextCompat.getColor(context, if (enable) R.color.dive_log_view_holder_res else R.color.dive_log_view_holder_res_other)
                    )

                    // mutate gives this row its own drawable state, so changing alpha does not
                    // alter other views that share the same resource drawable.
                    val rightChevron = ContextCompat.getDrawable(context, R.drawable.dive_log_view_holder_add_image)
                    if (rightChevron != null) {
                        rightChevron.mutate()
                        // Alpha is 255 when enable is false and 127 (0.5 × 255, truncated) when
                        // enable is true.
                        rightChevron.alpha = ((if (!enable) 1f else .5f) * 255).toInt()
                    }
                    (binding.secondary as ImageView).setImageDrawable(rightChevron)

                    (binding.primary as ConstraintLayout).apply {
                        if (!enable) {
                            ViewVisibility.setClickAction(this) {
                                // Handle item type navigation
                                dataSource.onItemTypeClicked(item)
                            }
                        } else {
                            setOnClickListener(null)
                            isClickable = false
                        }
                    }
                }
            }
            // Loading placeholder. The shimmer child is looked up by id on every bind, and its
            // animation is started again each time.
            1 -> {
                val layout = (target as View).findViewById<ShimmerLayout>(R.id.dive_log_row_shimmer)
                layout.startShimmerAnimation()
                layout.setBackgroundColor(
                    ContextCompat.getColor(
                        (dataSource as FenveTixAdapter).context,
                        R.color.crop_toolbar_background
                    )
                )
            }
            // Timeline chart. Returns without drawing when there is no detail or no record data,
            // so an empty dive keeps whatever the recycled row last showed.
            2 -> {
                val dataSource = dataSource as FenveTixAdapter
                val diveDetail = dataSource.diveDetail ?: return
                val recordData = diveDetail.recordsBlocking?.recordData
                if (recordData.isNullOrEmpty()) return

                (target as FenveTixTimelineRow).rootView.setBackgroundColor(
                    ContextCompat.getColor(
                        dataSource.context,
                        R.color.crop_toolbar_background
                    )
                )

                // Unlike the guarded branches, this cast assumes that the item at a type-2
                // position is a ChartDiffItem.
                val chart = dataSource.getItem(position) as ChartDiffItem
                (target as FenveTixTimelineRow)
                    .bindState(
                        chart.chart,
                        diveDetail.profile.averageDepth,
                        null,
                        null,
                        DiveDetailState(diveDetail),
                        true,
                        false,
                        false,
                        diveDetail.profile.averageDepth,
                        true
                    )
            }
            // Weather row. Without weather data the branch returns before both setConfig and the
            // click action.
            3 -> {
                val row = target as ImageTitleSubtitleRow
                val context = row.context
                val dataSource = dataSource as FenveTixAdapter
                val weather = dataSource.diveDetail?.weather ?: return
                // The 48 dp icon size is converted to pixels with the adapter's context.
                val config = RowConfig(
                    icon = weather.desc?.getIcon(context),
                    title = weather.getTemperatureString(context),
                    subtitle = weather.getWindString(context),
                    iconSize = UnitConversions.dpToPx(48, dataSource.context)
                )

                row.setConfig(config)

                ViewVisibility.setClickAction(row) {
                    dataSource.onConditionsClicked()
                }
            }
            // Highlighted apnea dive. The row index is the dive's position in apneaDives, found
            // with indexOf, so equality of miniDive decides it. A dive that is not in the list
            // gives -1, and that value is both bound and passed to the click handler.
            4 -> {
                val dataSource = dataSource as FenveTixAdapter
                val highlight = dataSource.getItem(position) as DiveHighlightItem

                val apneaDives = dataSource.diveDetail?.apnea?.apneaDives ?: return
                val index = apneaDives.indexOf(highlight.miniDive)
                val row = target as MiniDiveRow
                row.bind(
                    index,
                    highlight.miniDive,
                    dataSource.diveDetail?.freeDiveType,
                    highlight.highlightTypes
                )

                ViewVisibility.setClickAction(row) {
                    dataSource.onDiveHighlightClicked(index)
                }
            }
            // Writing the state recomposes the content set up by the header constructor. A
            // non-header item sets the state to null.
            5 -> {
                val item = (dataSource as FenveTixAdapter).getItem(position)
                (target as MutableState<OuterHeaderItem?>).value = item as? OuterHeaderItem
            }
            6 -> {
                // MiniDive type
                val dataSource = dataSource as MiniDiveAdapter
                // Type 6 uses the list position itself as the dive index, unlike type 4, which
                // searches apneaDives.
                val props = dataSource.getItem(position) as? MiniDive ?: return
                val row = PairingHelper.getRootView(this) as? MiniDiveRow ?: return
                // Passes null for highlight types, where type 4 passes the item's own list.
                row.bind(position, props.miniDive, props.parentDiscipline, null)
                ViewVisibility.setClickAction(
                    (target as RowBinding).miniFenveTixItemContainer as ConstraintLayout
                ) {
                    // Pass the holder to allow for a transition to be made
                    dataSource.onDiveClicked(this, position)
                }
            }
            // Consent providers. The title is the provider's display name and the subtitle is
            // userOption.name.
            7 -> {
                val dataSource = dataSource as TitleSubtitleAdapter
                val provider = dataSource.getItem(position) as ConsentData
                val config = ItemConfig(
                    title = provider.content.displayName,
                    subtitle = provider.state.userOption.name
                )

                val row = (target as TitleSubtitleRow).apply { setupConfig(config) }

                // Uses a plain click listener rather than ViewVisibility.setClickAction, and
                // passes the holder along with the provider.
                row.setOnClickListener {
                    dataSource.onConsentClicked(provider, this)
                }
            }
            // Device list. An empty-state item shows a single prompt row. Any other kind of item
            // besides DeviceDiffItem changes nothing.
            8 -> {
                val dataSource = dataSource as DeviceAdapter
                val item = dataSource.getItem(position)
                val row = target as TitleSubtitleRow

                if (item is DeviceEmptyState) {
                    row.setupConfig(ItemConfig(title = row.context.getString(R.string.dive_log_view_holder_title_0f6c)))
                    ViewVisibility.setClickAction(row) {
                        dataSource.onEmptyStateClicked()
                    }
                } else if (item is DeviceDiffItem) {
                    val deviceName = item.device.productDisplayName
                    val device = item.device

                    // A device that is not a dive device is shown with hasError, an extra sub icon
                    // and an icon color. For a dive device both extras are null.
                    val config = ItemConfig(
                        title = deviceName,
                        hasError = !device.isDiveDevice(),
                        subIcon2 = if (device.isDiveDevice()) null else R.drawable.dive_log_view_holder_sub_icon2_other,
                        iconColor = if (device.isDiveDevice()) null else row.context.getColor(R.color.dive_log_view_holder_icon_color)
                    )

                    row.setupConfig(config)

                    ViewVisibility.setClickAction(row) {
                        dataSource.onDeviceClicked(item)
                    }
                }
            }
            // Only a DeviceDiffItem whose device is a Tsb is bound. Other items leave the
            // TsbItemView as it was.
            9 -> {
                val item = (dataSource as DeviceAdapter).getItem(position)
                val tsb = (item as? DeviceDiffItem)?.device as? Tsb
                if (tsb != null) {
                    (target as TsbItemView).setTsb(tsb)
                }
            }
            // setContent is called again on every bind, and the composable receives the adapter,
            // not the position.
            10 -> {
                val dataSource = dataSource as TsbListAdapter
                (target as ComposeView).setContent { AlertViewHolderComposable(dataSource, 1).invoke(currentComposer, 0) }
            }
            // Purchase price. A stored price and currency code become a Price; with no price the
            // amount is null and no currency is resolved.
            11 -> {
                val field = target as PriceInputField
                val dataSource = dataSource as EditGearAdapter
                val price = dataSource.getItem(position) as? PurchasePrice ?: return

                val context = field.context
                // The currency falls back to the one of the device locale
                val amount = price.purchasePrice?.let { value ->
                    val doubleValue = value.toDouble()
                    // Currency.getInstance throws IllegalArgumentException for a code that is not
                    // ISO 4217, so purchaseCurrency must hold a valid code.
                    val currency = price.purchaseCurrency?.let { Currency.getInstance(it) }
                        ?: Currency.getInstance(TypeUtils.resolveChineseLocale(context))
                    Price(doubleValue, currency)
                }
                // label supplies the fixed caption shown beside the editable amount.
                field.nonEditText = price.label(context)
                // Bind the price to the input field
                PriceInputField.bindPrice(
                    field,
                    amount,
                    { newPrice -> dataSource.onPurchasePriceChanged(newPrice, field) },
                    { dataSource.onPurchasePriceDone() }
                )
            }
            // Text gear fields. The value for the item's kind fills the edit text, with a
            // character limit, input type and digit filter chosen by kind. Edits are reported back
            // together with the value shown at bind.
            12 -> {
                val field = target as SubtitleEditView
                val dataSource = dataSource as EditGearAdapter
                val diffItem = dataSource.getItem(position) as? GearFieldDescriber ?: return
                val context = field.context

                // Fill in edittext values
                val initialValue = when (diffItem) {
                    is Name -> diffItem.name
                    is Description -> diffItem.desc
                    is GearModel -> diffItem.model
                    is GearSize -> diffItem.size
                    is LastServicedBy -> diffItem.lastServicedBy
                    is PreviousDiveCount -> diffItem.previousDiveCount?.toString()
                    is SerialNumber -> diffItem.serialNumber
                    is PurchasedFrom -> diffItem.purchasedFrom
                    is O2SensorModel -> diffItem.model
                    is LumenOutput -> diffItem.lumenOutput?.toString()
                    else -> null
                } ?: ""

                // A name still matching the default name is shown as hint only
                val isDefaultName = diffItem is Name && initialValue == diffItem.type.getName(context)
                // hintText is the default name only when the name still equals it, and is empty
                // otherwise. editTextValue below is set to initialValue in both cases.
                val hintText = if (isDefaultName) initialValue else ""

                field.nonEditText = diffItem.label(context)
                field.editTextValue = initialValue
                // Limits by kind: 8 for dive count, 6 for lumen output, 1024 for the description.
                // A kind not listed gets null.
                field.editCharLimit =
                    when (diffItem) {
                        is PreviousDiveCount -> 8
                        is Name, is GearSize -> 50
                        is GearModel, is SerialNumber -> 100
                        is LastServicedBy, is PurchasedFrom, is O2SensorModel -> 200
                        is Description -> 1024
                        is LumenOutput -> 6
                        else -> null
                    }
                field.editHintText = hintText
                // Only the two numeric kinds get a number keyboard and a filter of the ten digits.
                // All other kinds get sentence-capitalized text with no filter.
                val numeric = diffItem is PreviousDiveCount || diffItem is LumenOutput
                field.inputType =
                    if (numeric)
                        InputType.TYPE_CLASS_NUMBER
                    else
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                field.allowedDigits =
                    if (numeric)
                        "0123456789"
                    else null

                // isDefaultName is handed to the adapter when editing starts.
                field.onStartEditing = {
                    dataSource.onStartEditing(field, isDefaultName)
                }

                // The callback also receives initialValue and isDefaultName from this bind,
                // together with the new value.
                field.onDoneEditing = { value ->
                    dataSource.onDescriptionChanged(diffItem, value, initialValue, isDefaultName)
                }

                val lowerTitle = diffItem.label(context).lowercase()

                // Check gear name exists
                val error = diffItem is Name
                field.errorMessage =
                    if (error) {
                        context.getString(R.string.dive_log_view_holder_total_rest_time, lowerTitle)
                    } else null

                // hasError is false for every kind except Name, where it follows the item's own
                // flag.
                field.hasError =
                    if (diffItem is Name) {
                        diffItem.hasError
                    } else false

                // Names get suggestions loaded in the background
                if (error) {
                    // Loading runs in the adapter's coroutine scope, so it continues after this
                    // bind returns. Other kinds get an empty suggestion list, so a recycled field
                    // shows none left over from an earlier Name row.
                    dataSource.scope.launch {
                        SuggestionsLoadJob(field, field, dataSource).load()
                    }
                } else field.autoCompleteSuggestions = emptyList()
            }
            // Notes. The adapter keeps a reference to this row's entry view in titleEntry, and
            // each type-13 bind replaces it.
            13 -> {
                val dataSource = dataSource as EditGearAdapter
                // Unchecked cast. Only EditGearNotes and O2SensorNotes are accepted; any other
                // describer throws in the when below.
                val diffItem = dataSource.getItem(position) as GearFieldDescriber

                // Notes view holder item
                val context = PairingHelper.getRootView(this).context
                val binding = target as DeviceBinding
                dataSource.titleEntry = binding.lookup as MultiInLineTextEntry

                val editGear = diffItem is EditGearNotes
                val notes = when (diffItem) {
                    is EditGearNotes -> diffItem.notes
                    is O2SensorNotes -> diffItem.notes
                    else -> throw Exception("Invalid notes row item")
                }

                val header = binding.secondary as OuterHeaderView
                header.title =
                    if (editGear) {
                        context.getString(R.string.dive_log_view_holder_res_0a6e)
                    } else ""
                // The header shows only for gear notes that have text, and the Space only for gear
                // notes that have none. O2 sensor notes hide both, and their header title is
                // empty.
                ViewVisibility.setVisible(
                    header,
                    editGear && notes != null && notes.isNotBlank()
                )
                ViewVisibility.setVisible(
                    binding.tag as Space,
                    editGear && notes.isNullOrBlank()
                )

                // One notes entry of up to 1024 characters; each change hands its saved value on.
                val notesEntry = binding.lookup as MultiInLineTextEntry
                // listOfNotNull turns null notes into an empty list of entries. Every change
                // passes the entry's savedValues, the header and this holder to onNotesChanged.
                notesEntry.setup(
                    entries = listOfNotNull<Any>(notes),
                    type = MultiInLineEditType.Text,
                    addLabel = context.getString(R.string.dive_log_view_holder_plus_text),
                    hint = diffItem.label(context),
                    inputLines = 1,
                    inlineData = TextInputConfig(maxChars = 1024, isSingleLine = false),
                    valueCallback = {
                        dataSource.onNotesChanged(diffItem, notesEntry.savedValues, header, this)
                    }
                )
            }
            // Read-only gear field showing its label and display value. hasError is set only for a
            // Name row whose flag is set. A click passes the describer to onFieldClicked.
            14 -> {
                val dataSource = dataSource as EditGearAdapter
                val diffItem = dataSource.getItem(position) as? GearFieldDescriber ?: return
                val row = target as TitleSubtitleRow
                val title = diffItem.label(row.context)
                val subtitle = diffItem.displayValue(row.context, true)
                val hasError = diffItem is Name && diffItem.hasError
                row.setupConfig(
                    ItemConfig(
                        title = title,
                        subtitle = subtitle,
                        hasError = hasError
                    )
                )

                ViewVisibility.setClickAction(row) {
                    dataSource.onFieldClicked(diffItem)
                }
            }
            // Gear switches. Same order as bindToggleRow: detach the listener, set the value, then
            // reattach, so setChecked does not report the bound value back to the adapter.
            15 -> {
                val dataSource = dataSource as EditGearAdapter
                val diffItem = dataSource.getItem(position) as? GearFieldDescriber ?: return
                val row = PairingHelper.getRootView(this) as? ToggleButtonRow ?: return
                val toggle = (target as DeviceBinding).secondary as SwitchCompat

                // Reset the check updated so initial clicks do not trigger listener
                toggle.setOnCheckedChangeListener(null)

                // Show loading while the air integration is being detected
                row.setLoading(
                    if (diffItem is AirIntegratedDiveComputer) diffItem.isDetectingAirIntegration else false
                )

                // Set title based off of item title
                row.setTitle(diffItem.label(PairingHelper.getRootView(this).context))

                // Kinds not listed count as checked. A null value from any kind shows as unchecked
                // through the == true test below. O2ServiceFlag on a field that is neither a
                // regulator nor a tank throws.
                val checked = when (diffItem) {
                    is AirIntegratedDiveComputer -> diffItem.airIntegrated
                    is HavingProblemsOption -> diffItem.havingProblem
                    is O2ServiceFlag -> when (val field = diffItem.gearField) {
                        is RegulatorField -> field.o2ServiceFlag
                        is TankField -> field.o2ServiceFlag
                        else -> throw Exception("Field $field not setup to handle O2 Service Flag")
                    }
                    is FoldingKnifeOption -> diffItem.foldingKnife
                    is ReflectiveFlag -> diffItem.reflective
                    is Rechargeable -> diffItem.rechargeable
                    else -> true
                }

                row.setChecked(checked == true)

                // Now that the listener is set after all internal changes are made
                toggle.setOnCheckedChangeListener(CheckedChangeHandler(1, dataSource, diffItem))
            }
            // Gear list. The empty-state item shows a placeholder. A summary is bound with a
            // second argument that is true on every tab except Associated.
            16 -> {
                val dataSource = dataSource as GearListAdapter
                val item = dataSource.getItem(position)

                (target as GearSummaryView).apply {
                    // See if is an empty state or a GearSummary
                    if (item is GearListEmptyState) {
                        showPlaceholder()
                    } else if (item is GearSummary) {
                        bindSummary(
                            item,
                            dataSource.listType != GearTabType.Associated,
                            false
                        )

                        // Only the summary path sets a listener; the placeholder path neither sets
                        // nor clears one.
                        setOnClickListener { dataSource.clickListener?.onGearSelected(item) }
                    }
                }
            }
            17 -> {
                val card = target as LargeCard
                val context = card.context
                val dataSource = dataSource as GearListAdapter
                // Returns early unless the item is an EmptyStateCard.
                val props = dataSource.getItem(position) as? EmptyStateCard ?: return

                // Only the InUse and Associated tabs have an animation and text. Any other tab gets
                // a blank title and description, no button and no action.
                val animationRes = when (props.type) {
                    GearTabType.InUse -> R.raw.gear_empty_all_animation
                    GearTabType.Associated -> R.raw.gear_empty_associated_animation
                    else -> null
                }
                val title = when (props.type) {
                    // With a filter on, the filtered title is shown and the description is null,
                    // which becomes empty. For example, InUse with hasFilter gives the filtered
                    // title, no description, and still the add button.
                    GearTabType.InUse -> if (props.hasFilter) context.getString(R.string.gear_empty_all_filtered_title) else context.getString(R.string.gear_empty_all_title)
                    GearTabType.Associated -> if (props.hasFilter) context.getString(R.string.gear_empty_associated_filtered_title) else context.getString(R.string.gear_empty_associated_title)
                    else -> null
                } ?: ""
                val description = when (props.type) {
                    GearTabType.InUse -> if (props.hasFilter) null else context.getString(R.string.gear_empty_all_description)
                    GearTabType.Associated -> if (props.hasFilter) null else context.getString(R.string.gear_empty_associated_description)
                    else -> null
                } ?: ""
                // Only the InUse tab gets an add button and its click action.
                val buttonText = when (props.type) {
                    GearTabType.InUse -> context.getString(R.string.dive_log_view_holder_gear)
                    else -> null
                }
                // The action is null on every tab that has no button.
                val action: (() -> Unit)? = when (props.type) {
                    GearTabType.InUse -> {
                        { dataSource.clickListener?.onAddGear() }
                    }
                    else -> null
                }

                val config = CardConfig(
                    animationResId = animationRes,
                    title = title,
                    description = description,
                    buttonTitle = buttonText
                )
                bindCardViewDefault(config, card, action)
            }
            // Detected-device card. The device's display name is formatted into the title string.
            // The primary button selects the device and the secondary removes it, both through the
            // list's click listener.
            18 -> {
                val card = target as SmallCardLayout
                val context = card.context
                val dataSource = dataSource as GearListAdapter
                val info = dataSource.getItem(position) as? DiveDeviceInfo ?: return

                val title = String.format(context.getString(R.string.dive_device_info_title), info.getDisplayName())
                // clickListener is read when a button is pressed, not at bind time, so a listener
                // set later still receives the call.
                val onPrimary = { dataSource.clickListener?.onDeviceSelected(info) }
                val onSecondary = { dataSource.clickListener?.onDeviceRemoved(info) }
                val description = context.getString(R.string.dive_device_info_description)
                val buttonText = context.getString(R.string.dive_device_info_button)
                val buttonText2 = context.getString(R.string.home_chooser_dialog_cancel)
                card.bind(
                    CardConfig(
                        imageUrl = info.imageUrl,
                        title = title,
                        description = description,
                        buttonTitle = buttonText,
                        secondaryButtonTitle = buttonText2
                    ),
                    onPrimary,
                    onSecondary
                )
            }
            // Diver stats card. The previous collection job is cancelled before rebinding, so a
            // recycled card stops receiving updates for its earlier diver.
            19 -> {
                val dataSource = dataSource as DiverStatsAdapter
                val statItem = dataSource.getItem(position) as? TsbDiverStats ?: return

                val card = target as TsbDiverCardView
                card.listener?.cancel()

                val binding = card.binding
                val diverModel = statItem.diverModel
                (binding.current as TextView).text = diverModel.getName(card.context)

                // A null pressure shows the value_missing string. Depth handles the same case
                // through stringOrDefault.
                var pressureText = card.context.getString(R.string.value_missing)
                val pressureValue = diverModel.pressureValue
                if (pressureValue != null) {
                    pressureText = pressureValue.formatWithRate(card.context)
                }
                val pressureView = binding.items as TextView
                pressureView.text = pressureText

                val depthText = diverModel.convertedDepth?.formatWithRate(card.context)
                val depthView = binding.source as TextView
                depthView.text = depthText.stringOrDefault()

                // Any freshness other than Fresh switches name, pressure and depth to the hint
                // color.
                val currentColor =
                    ContextCompat.getColor(
                        card.context,
                        if (diverModel.freshness != StatusFreshness.Fresh) R.color.edit_text_hint else R.color.dive_log_view_holder_res_other
                    )

                (binding.current as TextView).setTextColor(currentColor)
                pressureView.setTextColor(currentColor)
                depthView.setTextColor(currentColor)

                // The new job is stored in card.listener so that the next bind of this card can
                // cancel it.
                card.listener = card.scope.launch {
                    DiverStatsCollector(statItem, card).collectAlerts()
                }

                card.setOnClickListener(DeviceClickListener(10, dataSource, statItem))
            }
            // The sort header shows dataSource.sortMode on every bind.
            20 -> {
                val dataSource = dataSource as DiverStatsAdapter
                val mode = dataSource.sortMode

                (target as SortHeaderView).apply {
                    setSortMode(mode)

                    // The mode is stored before the items are sorted again, so the new order uses
                    // it.
                    onSortModeChange = {
                        dataSource.sortMode = it
                        dataSource.submitItems()
                    }
                }
            }
            21 -> {
                // Device onboarding items
                val item = (dataSource as OnboardingItemAdapter).getItem(position) as OnboardingItemType
                val binding = target as LayoutBinding

                // An item without imageResId keeps whatever image the view showed last.
                item.imageResId?.let {
                    (binding.first as ImageView).setImageResource(it)
                }

                (binding.second as TextView).text =
                    item.getName(PairingHelper.getRootView(this).context)
            }
            // Map card. Builds a RouteConfig from the valid entry and exit points and the
            // mini-dive locations. If the map already shows that route it stops; otherwise it sets
            // markers and starts a bitmap load sized to the view.
            22 -> {
                val dataSource = dataSource as CarouselAdapter
                val cardItem = dataSource.getItem(position) as? CarouselMap ?: return
                // Without a location the branch returns before any marker or config change.
                val location = cardItem.location ?: return
                val miniLocations = (dataSource.getItem(position) as? CarouselMap)?.miniDiveLocations
                val map = target as HeatmapOverlayView

                val entry = location.entryLoc?.takeIf { it.isValid }
                val exit = location.exitLoc?.takeIf { it.isValid }

                // error throws IllegalStateException when neither point is valid.
                if (entry == null && exit == null)
                    error("Can't display a map without any markers.")

                val state = RouteConfig(entry, exit, miniLocations)

                // Nothing to do if this route is already shown
                if (map.config == state) return

                // Stored before any loading starts, so the equality check above skips a later bind
                // with an equal RouteConfig.
                map.config = state

                // A load still running for an earlier route is cancelled before the new markers
                // are set.
                map.job?.cancel()

                // The entry and exit markers share the same anchors and differ only in their icon
                // and data tag.
                val entryMarker = if (entry != null) {
                    val icon = ContextCompat.getDrawable(map.context, R.drawable.dive_log_view_holder_icon_0342)
                        ?: throw Exception("Invalid icon id for marker")
                    MarkerSpec(
                        data = "entry",
                        location = entry,
                        drawable = icon,
                        selectedDrawable = null,
                        title = null,
                        anchorX = .5f,
                        anchorY = .8638f
                    )
                } else null

                val exitMarker = if (exit != null) {
                    val icon = ContextCompat.getDrawable(map.context, R.drawable.dive_log_view_holder_icon)
                        ?: throw Exception("Invalid icon id for marker")
                    MarkerSpec(
                        data = "exit",
                        location = exit,
                        drawable = icon,
                        selectedDrawable = null,
                        title = null,
                        anchorX = .5f,
                        anchorY = .8638f
                    )
                } else null

                // Mini-dive markers are numbered from 1 by list index, so index 0 gives 1. Null or
                // invalid locations become null entries, which filterNotNull drops below.
                val miniDiveMarkers =
                    miniLocations?.mapIndexed { index, miniLocation ->
                        if (miniLocation != null && miniLocation.isValid) {
                            com.bumptech.glide.CommonHelpers.createClusterMarker(
                                map.context,
                                map.resources,
                                index + 1,
                                miniLocation
                            )
                        } else null
                    }

                // The exit marker is listed before the entry marker. Nulls stay in the list until
                // filterNotNull.
                val markerSpecs = mutableListOf(exitMarker, entryMarker)
                // The preference defaults to true, and a null result also counts as true.
                if ((PreferencesUtil.getBooleanPreference("ShowMiniDiveMapMarkersKey", true) ?: true) &&
                    miniDiveMarkers != null
                )
                    markerSpecs.addAll(miniDiveMarkers)

                map.mapFragment.apply {
                    // liteMode is set on a copy of the current options, which keeps their other
                    // fields.
                    options = options.copy(liteMode = true)
                    this.markerSpecs = markerSpecs.filterNotNull()
                }

                // The previous bitmap is cleared so a recycled card does not show an earlier route
                // while the new one loads.
                map.imageView.setImageDrawable(null)

                // A view that has not been measured yet has a width or height of 0. In that case
                // no load starts and the image stays cleared.
                val size = Size(map.width, map.height)
                if (size.width > 0 && size.height > 0) {
                    map.job = map.scope.launch {
                        map.HeatmapBitmapLoader(state, size)
                    }
                }
            }
            23 -> bindGasRow(position)
            // Type 24 only fetches the item; nothing in the binding changes.
            24 -> {
                (dataSource as EditFenveTixAdapter).getItem(position)
            }
            // Image row in the dive editor. Only OfflineMode has an icon; other rows get a null
            // icon, but the tint is still set.
            25 -> {
                val dataSource = dataSource as EditFenveTixAdapter
                val row = dataSource.getItem(position) as? EditDiveDetailItem ?: return

                val imageRow = target as ImageTitleSubtitleRow
                val context = imageRow.context

                val imageId = when (row) {
                    EditDiveDetailItem.OfflineMode -> R.drawable.dive_log_view_holder_offline_mode
                    else -> null
                }
                val drawable = imageId?.let { ContextCompat.getDrawable(context, it) }
                val tint = ColorStateList.valueOf(ContextCompat.getColor(imageRow.context, R.color.carousel_dot_active))

                imageRow.setConfig(
                    RowConfig(
                        icon = drawable,
                        iconTintList = tint,
                        title = row.getTitle(imageRow.context),
                        subtitle = row.getValueText(imageRow.context, dataSource.diveDetail)
                    )
                )
            }
            // An item that is not a FenveTixValueDiffItem returns without touching the state, so
            // the last value stays in the composition.
            26 -> {
                val item = (dataSource as EditFenveTixAdapter).getItem(position) as? FenveTixValueDiffItem ?: return

                (target as MutableState<Any?>).value = item.value
            }
            27 -> bindDetailRow(position)
            28 -> bindToggleRow(position)
            else -> {
                // Dive Site type
                val dataSource = dataSource as EditFenveTixAdapter2
                // An item that is not a site model returns before the view or its click listener is set.
                val item = dataSource.getItem(position) as? PelsaLinModel ?: return

                (target as PelsaLinListItemView).apply {
                    bindListViewData(item.site, item.associatedLocation)

                    // The click passes the whole model, site and location together, to
                    // onPelsaLinClicked.
                    setOnClickListener {
                        dataSource.onPelsaLinClicked(item)
                    }
                }
            }
        }
    }
}

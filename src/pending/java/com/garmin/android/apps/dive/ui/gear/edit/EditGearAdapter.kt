/*
 * Turns a single gear record into an editable, sectioned list of rows. Each item's class, or for
 * EditGearItem rows its ordinal, picks a view type in getItemViewType. onCreateRowViewHolder turns
 * that view type's ordinal back into a holder, and the holder's bind reads the current gear and
 * fills its view. User edits go out through action objects built with this adapter, or through
 * interactionHandler. Shared adapter state is read on every bind: gear, images, loading,
 * errorItems, the cached gear names and the currently attached recyclerView and editors. So
 * callers set it and then refresh rows for the change to show.
 */
package com.garmin.android.apps.dive.ui.gear.edit

import android.annotation.SuppressLint
import app.gear.edit.EditGearAdapter.ViewType
import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType
import com.garmin.android.apps.dive.databinding.ViewEditDiveLogChipsBinding
import com.garmin.android.apps.dive.databinding.ViewEditNotesRowBinding
import com.garmin.android.apps.dive.databinding.ViewToggleButtonRowBinding
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BuoyField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CustomPickableValue
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolEdgeType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.DepthUnit
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.DiveComputerField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.FinField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.FinType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.LightField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.PickableValue
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RebreatherField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RegulatorField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterSpeedUnit
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpearField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpoolField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SuitType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.TankField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.TankMaterial
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.UnderGarmentType
import com.garmin.android.apps.dive.repository.UserTextInputRepository
import com.garmin.android.apps.dive.ui.common.ExpandableHeaderView
import com.garmin.android.apps.dive.ui.common.ImagePickerRow
import com.garmin.android.apps.dive.ui.common.ImagePickerRowAdapter
import com.garmin.android.apps.dive.ui.common.InlinePriceFieldView
import com.garmin.android.apps.dive.ui.common.InlineTextFieldView
import com.garmin.android.apps.dive.ui.common.InlineUnitsTextFieldView
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import com.garmin.android.apps.dive.ui.common.entry.config.TextEntryConfig
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditType
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineTextEntry
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList
import com.garmin.android.apps.dive.ui.common.list.ChipOption
import com.garmin.android.apps.dive.ui.common.list.ChipsAdapter
import com.garmin.android.apps.dive.ui.common.list.SelectItemCallback
import com.garmin.android.apps.dive.ui.common.list.rows.DescriptionViewHolder
import com.garmin.android.apps.dive.ui.common.list.rows.ExpandableHeaderItem
import com.garmin.android.apps.dive.ui.common.list.rows.ExpandableHeaderRowViewHolder
import com.garmin.android.apps.dive.ui.common.list.rows.HeaderItem
import com.garmin.android.apps.dive.ui.common.list.rows.HeaderRowViewHolder
import com.garmin.android.apps.dive.ui.common.list.rows.ImagePickerRowViewHolder
import com.garmin.android.apps.dive.ui.common.list.rows.OuterHeaderItem
import com.garmin.android.apps.dive.ui.common.list.rows.OuterHeaderRowViewHolder
import com.garmin.android.apps.dive.ui.common.list.rows.PlaceholderItem
import com.garmin.android.apps.dive.ui.common.list.rows.RecyclerViewApiDataSourceAdapter
import com.garmin.android.apps.dive.ui.common.list.rows.RowDataSource
import com.garmin.android.apps.dive.ui.common.list.rows.SpacerItem
import com.garmin.android.apps.dive.ui.common.list.rows.SpacerViewHolder
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import com.garmin.extensions.setOnSingleClickListener
import views.setVisible
import com.garmin.ui.pickers.IGenericListItem
import com.garmin.ui.widgets.inlineedit.InlineEditTextView
import com.garmin.ui.widgets.recycler.BaseRecyclerAdapter
import com.garmin.utils.DimensionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Currency
import java.util.Locale

/**
 * The list of rows comes from EditGearDataSource, built with showOptionalRows. expandedGroupIds is
 * handed to the base adapter, which exposes it to expandable headers as expandedGroups.
 */
class EditGearAdapter(
    context: Context,
    var interactionHandler: EditGearInteractionHandler,
    expandedGroupIds: List<Int>,
    showOptionalRows: Boolean
) : RecyclerViewApiDataSourceAdapter(
    context,
    expandedGroupIds
) {

    /**
     * The scope has a SupervisorJob but no dispatcher, so a failing child does not cancel the
     * other launches. Each launch must pick its own dispatcher, as the name autocomplete launch
     * does with Dispatchers.Main.
     */
    val coroutineScope = CoroutineScope(SupervisorJob())

    /**
     * This is the record every holder reads when it binds, and provideData returns it. When it is
     * null, text rows show empty strings, toggles show unchecked and pickers select nothing.
     */
    var gear: Gear? = null
    /**
     * When this is non-null it takes priority over gear.media.images in the photo row, even if the
     * list is empty.
     */
    var images: List<ImagePickerRowAdapter.ImageItem>? = null
    /**
     * Toggle rows pass this to ToggleButtonRow.setLoading on each bind, so a change only shows
     * once those rows are rebound.
     */
    var loading = false

    /**
     * This is set in onAttachedToRecyclerView. While it is null, refreshRow posts nothing and the
     * row is not refreshed.
     */
    var recyclerView: RecyclerView? = null

    /**
     * inlineCancel ends editing on this view if it is set.
     */
    var customInput: InlineEditTextView? = null
    /**
     * Each NotesViewHolder bind overwrites this with its own editor, so it holds the most recently
     * bound notes row.
     */
    var notesEntry: MultiInLineTextEntry? = null
    /**
     * A null value means the names are not loaded yet. After the first successful load the list is
     * kept, even if it is empty.
     */
    var gearNames: List<String>? = null
    /**
     * Rows listed here are drawn with an error state: needsAttention on title rows, and
     * setHasError on inline text rows.
     */
    var errorItems: List<EditGearItem> = emptyList()

    /**
     * This is a set, so selecting a row twice keeps a single entry.
     */
    var selectedRows: MutableSet<EditGearItem> = mutableSetOf()

    val dataSource = EditGearDataSource(showOptionalRows)

    override fun provideDataSource(): RowDataSource = dataSource

    override fun provideData(): Any? = gear

    // Gear names entered before, loaded once and then cached
    suspend fun getGearNames(): List<String> {
        // Only a successful load reaches the assignment below. If getInputs throws, the cache
        // stays null and the next call tries again.
        gearNames?.let { return it }
        val names = UserTextInputRepository.getInputs(UserTextInputType.GearName).map { it.text }
        gearNames = names
        return names
    }

    /**
     * Each returned value is a ViewType ordinal that onCreateRowViewHolder must match. The ordinal
     * lists here must also agree with the ordinals each holder's bind handles, or a row is bound
     * by a holder that ignores it.
     */
    override fun getItemViewType(position: Int): Int {

        val item = getItem(position)

        // An item of any other class gives null, which becomes -1. onCreateRowViewHolder has no
        // branch for -1 and throws.
        return when (getItem(position)) {
            is HeaderItem -> ViewType.Header
            is OuterHeaderItem -> ViewType.OuterHeader
            is ExpandableHeaderItem -> ViewType.HeaderExpandable
            is EditGearItem -> {
                val gearItem = item as EditGearItem
                // Only ordinal 6 uses the gear type.
                val gearType = gear?.type
                // Rows are matched by their EditGearItem ordinal
                when (gearItem.ordinal) {
                    1, 2, 4, 12, 16, 17, 20, 41, 57 -> ViewType.InlineTextField

                    // Example: on Tank gear, ordinal 6 becomes a title/subtitle row. On any other
                    // gear type it becomes an inline text field, which shows gear.size.
                    6 -> {
                        if (gearType == GearType.Tank) {
                            ViewType.TitleSubtitle
                        } else {
                            ViewType.InlineTextField
                        }
                    }

                    // InlineUnitsFieldViewHolder handles ordinals 7 to 10 directly. For every
                    // other ordinal it chooses what to show from the gear's field type.
                    7, 8, 9, 10, 26, 44, 50, 51, 60 -> ViewType.InlineUnitsField

                    19 -> ViewType.InlinePriceField

                    // These six ordinals are the same six that ToggleButtonViewHolder reads.
                    22, 31, 34, 40, 56, 59 -> ViewType.ToggleButton

                    // Ordinals listed here get single-select chips whose options come from
                    // getPickerValues.
                    24, 27, 30, 32, 33, 38, 39, 49, 54, 55, 61 -> ViewType.ChipPicker

                    // These three ordinals are the only ones for which CustomChipPickerViewHolder
                    // defines an "Other" value. It throws for any other ordinal.
                    25, 37, 53 -> ViewType.CustomChipPicker

                    // FenveTixChipsViewHolder only builds options for ordinals 29 and 36.
                    29, 36 -> ViewType.Chips

                    else -> ViewType.TitleSubtitle
                }
            }
            is SpacerItem -> ViewType.Spacer
            is PlaceholderItem -> ViewType.Placeholder
            is GearPhotosRow -> ViewType.Photos
            is GearNotesRow, is O2SensorNotesRow -> ViewType.Notes

            else -> null
        }?.ordinal ?: -1
    }

    /**
     * viewType is a ViewType ordinal from getItemViewType. Any value without a branch, including
     * -1, throws here.
     */
    override fun onCreateRowViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseRecyclerAdapter.ViewHolder =
        when (viewType) {
            // The header and outer header holders inflate layouts. Their row content comes from
            // the base holders through getRowItem.
            0 -> HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_edit_list_header,
                    parent,
                    false
                )
            )
            1 -> OuterHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_outer_header,
                    parent,
                    false
                )
            )
            2 -> ExpandableHeaderViewHolder(
                ExpandableHeaderView(parent.context)
            )
            3 -> TitleSubtitleViewHolder(
                TitleSubtitleRow(parent.context, minHeight = DimensionUtils.dpToPx(72))
            )
            // This holder serves both multi-select chip rows, ordinals 29 and 36.
            4 -> FenveTixChipsViewHolder(
                ViewEditDiveLogChipsBinding.inflate(inflater, parent, false)
            )
            5 -> ChipPickerViewHolder(
                LayoutInflater.from(parentContext).inflate(R.layout.view_chips_picker, parent, false)
            )
            // This layout must contain the title, options and input views that
            // CustomChipPickerViewHolder looks up by id.
            6 -> CustomChipPickerViewHolder(
                LayoutInflater.from(parentContext)
                    .inflate(R.layout.view_custom_chips_picker, parent, false)
            )
            7 -> InlineTextViewHolder(
                InlineTextFieldView(parent.context)
            )
            8 -> InlineUnitsFieldViewHolder(
                InlineUnitsTextFieldView(parent.context)
            )
            9 -> InlinePriceFieldViewHolder(
                InlinePriceFieldView(parent.context)
            )
            // The row view is created in code and wrapped by binding it, rather than by inflating
            // a layout.
            10 -> ToggleButtonViewHolder(
                ViewToggleButtonRowBinding.bind(
                    ToggleButtonRow(
                        parent.context
                    )
                )
            )
            11 -> NotesViewHolder(
                ViewEditNotesRowBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            12 -> SpacerViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_list_spacer,
                    parent,
                    false
                )
            )
            14 -> ImagePickerViewHolder(
                ImagePickerRow(parent.context)
            )
            // This branch creates a TitleSubtitleRow without the 72 dp minimum height used for
            // type 3.
            15 -> DescriptionViewHolder(
                TitleSubtitleRow(
                    parent.context
                )
            )
            else -> throw Exception("Unexpected view type in EditGearAdapter")
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Keeping this reference lets refreshRow post work to the list's message queue.
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: BaseRecyclerAdapter.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A new RowTouchListener is set on each bind, so a recycled view always carries a listener
        // tied to this adapter.
        holder.itemView.setOnTouchListener(RowTouchListener(this))
        super.onBindViewHolder(holder, position, payloads)
    }

    fun refreshRow(item: EditGearItem) {
        // Posting defers the refresh to a later pass of the main thread's queue, instead of
        // running it inside the caller.
        recyclerView?.post(RefreshRowRunnable(this, item))
    }

    fun inlineCancel() {
        // Both editors are told to finish. Chip selection calls this before it reports a change.
        customInput?.doneEditing()
        notesEntry?.doneEditing()
    }

    fun setRowSelected(row: EditGearItem, isSelected: Boolean) {
        if (isSelected) {
            // The adapter only tracks selection here. Nothing in this method redraws a row.
            selectedRows.add(row)
        } else {
            selectedRows.remove(row)
        }
    }

    //region ViewHolders

    inner class HeaderViewHolder(val view: View) : HeaderRowViewHolder(view) {
        /**
         * Header content is drawn by HeaderRowViewHolder from the item that getRowItem returns.
         */
        override fun getRowView(): View = view

        override fun getRowItem(position: Int): IDiffItem = getItem(position)
    }

    inner class OuterHeaderViewHolder(val view: View) : OuterHeaderRowViewHolder(view, false) {
        override fun getRowView(): View = view

        override fun getRowItem(position: Int): IDiffItem = getItem(position)
    }

    inner class ExpandableHeaderViewHolder(val view: View) : ExpandableHeaderRowViewHolder(view) {
        override fun getRowView(): View = view

        /**
         * The expanded state is shared with the adapter, so every expandable header reads the same
         * set of group ids.
         */
        override fun getExpandedGroups(): Set<Int> = expandedGroups
        override fun getRowItem(position: Int): IDiffItem = getItem(position)

        /**
         * Toggling a header runs an action bound to this adapter, not to the holder.
         */
        override fun getOnToggled(): () -> Unit = ExpandToggleAction(this@EditGearAdapter)
    }

    inner class TitleSubtitleViewHolder(val titleRow: TitleSubtitleRow) :
        BaseRecyclerAdapter.ViewHolder(titleRow) {

        override fun bind(position: Int) {
            // Rows that are not EditGearItem are left unbound.
            val item = getItem(position) as? EditGearItem ?: return
            titleRow.setupConfig(
                TitleSubtitleRow.Config(
                    title = item.getTitle(titleRow.context),
                    subtitle = item.getSubtitle(titleRow.context, gear, true),
                    needsAttention = errorItems.contains(item)
                )
            )
            // The single-click listener is replaced on each bind, so a recycled row acts on its
            // current item.
            titleRow.setOnSingleClickListener(onClick = TitleRowClickAction(this@EditGearAdapter, item))
        }
    }

    inner class InlineTextViewHolder(val containerView: View) :
        BaseRecyclerAdapter.ViewHolder(containerView) {

        @SuppressLint("ClickableViewAccessibility")
        override fun bind(position: Int) {
            // Binding only works when the row view is an InlineEditTextView. Otherwise bind
            // returns without touching the view.
            val inlineEntry = this.containerView as? InlineEditTextView ?: return
            val item = getItem(position) as? EditGearItem ?: return
            val context = this.containerView.context
            with(gear) {
                // Each ordinal reads one gear property. A null gear, a field of the wrong type or
                // a missing value all give "". Numeric values (lumen output, previous dive count)
                // are shown as their decimal string.
                val setValue: String = when (item.ordinal) {
                    1 -> this?.name
                    2 -> this?.desc
                    4 -> this?.model
                    6 -> this?.size
                    12 -> this?.lastServicedBy
                    20 -> this?.purchasedFrom
                    41 -> (this?.field as? RebreatherField)?.o2SensorModel
                    57 -> (this?.field as? LightField)?.lumenOutput?.toString()
                    16 -> this?.stats?.previousDiveCount?.toString()
                    17 -> this?.serialNumber
                    else -> null
                } ?: ""

                // A name still equal to the gear type's name is shown as a hint only
                val isDefaultName = item == EditGearItem.Name && this?.type?.getName(context) == setValue
                val emptyHint = if (isDefaultName) {
                    setValue
                } else {
                    ""
                }

                // Each ordinal has its own character limit. Ordinals not listed here pass null as
                // the limit.
                val maxChars: Int? = when (item.ordinal) {
                    1 -> 50
                    2 -> 1024
                    4 -> 100
                    6 -> 50
                    12, 20, 41 -> 200
                    57 -> 6
                    16 -> 8
                    17 -> 100
                    else -> null
                }

                // Ordinal 16 (previous dive count) and ordinal 57 (lumen output) get a numeric
                // keyboard and accept digits only, so no sign or decimal point can be typed.
                val numbersOnly = item.ordinal == 16 || item.ordinal == 57

                inlineEntry.setNonEditText(item.getTitle(context))
                inlineEntry.setEditTextValue(setValue)
                inlineEntry.setEditCharLimit(maxChars)
                inlineEntry.setEditHintText(emptyHint)
                inlineEntry.setInputType(if (numbersOnly) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                inlineEntry.setAllowedDigits(if (numbersOnly) "0123456789" else null)
                // The start action is told whether the shown text is only the default type name.
                inlineEntry.setOnStartEditing(
                    InlineTextStartEditingAction(this@EditGearAdapter, inlineEntry, isDefaultName, inlineEntry)
                )
                // The done action gets the value shown at bind time, so it can compare it with
                // what the user typed.
                inlineEntry.setOnDoneEditing(
                    InlineTextDoneEditingAction(isDefaultName, this@EditGearAdapter, item, setValue)
                )
                // The message is set on every bind, but it shows only when the item is in
                // errorItems.
                inlineEntry.setErrorMessage(item.getRequiredErrorMessage(context))
                inlineEntry.setHasError(errorItems.contains(item))
                if (item == EditGearItem.Name) {
                    // Suggestions load on the main dispatcher. The first call reads stored names
                    // from the repository and later calls use the cache. On any exception the
                    // launch returns and leaves the suggestions as they were.
                    coroutineScope.launch(Dispatchers.Main) {
                        val names = try { getGearNames() } catch (e: Exception) { return@launch }
                        inlineEntry.setAutoCompleteSuggestions(names)
                    }
                } else {
                    // Holders are reused across rows, so a view that last showed the name row
                    // would otherwise keep its suggestions.
                    inlineEntry.setAutoCompleteSuggestions(emptyList())
                }
            }
        }
    }

    inner class InlineUnitsFieldViewHolder(val view: InlineUnitsTextFieldView) :
        BaseRecyclerAdapter.ViewHolder(view) {

        override fun bind(position: Int) {
            val item = getItem(position) as? EditGearItem ?: return
            val context = view.context

            val nonEditText = item.getTitle(context)
            view.setNonEditText(nonEditText)
            // The start-editing action is given both this adapter and the holder.
            view.setOnStartEditing(UnitsStartEditingAction(this@EditGearAdapter, this))
            // The error message provider receives the title in lowercase.
            val lowercaseTitle = nonEditText.lowercase()
            // Every branch starts from this config, which sets a minimum of 0, and changes only
            // what it needs through copy.
            val baseConfig = InlineUnitsTextFieldView.Config(
                minValue = 0,
                errorMessage = UnitsErrorMessageProvider(item, context, lowercaseTitle)
            )

            when (item.ordinal) {
                7 -> {
                    // A missing surface weight gives a null measurement. The unit system comes
                    // from surfaceWeightUnit.isMetric, which may itself be null.
                    val surfaceWeight = gear?.surfaceWeight?.let {
                        Measurements.Mass(
                            it.toDouble(),
                            MeasurementSystem.fromIsMetric(gear?.surfaceWeightUnit?.isMetric)
                        )
                    }
                    view.setupConfig(
                        baseConfig.copy(maxValue = 999.9, decimalPlaces = 1).withMeasurement(
                            surfaceWeight,
                            Measurements.Unit.Mass,
                            onMeasurementChanged = SurfaceWeightChangedAction(this@EditGearAdapter, item)
                        )
                    )
                }
                8, 9, 10 -> {
                    // All three values share gear.buoyancyUnit for their unit system, even though
                    // the minimum and maximum come from TankField.
                    val buoyancy: Number? = when (item.ordinal) {
                        8 -> gear?.buoyancy
                        9 -> (gear?.field as? TankField)?.minBuoyancy
                        10 -> (gear?.field as? TankField)?.maxBuoyancy
                        else -> return
                    }
                    val measurement = buoyancy?.let {
                        Measurements.Mass(
                            it.toDouble(),
                            MeasurementSystem.fromIsMetric(gear?.buoyancyUnit?.isMetric)
                        )
                    }
                    // Buoyancy is the only case that overrides the base minimum. It allows values
                    // from -999.9 to 999.9 with one decimal.
                    view.setupConfig(
                        baseConfig.copy(
                            maxValue = 999.9,
                            minValue = -999.9,
                            allowNegative = true,
                            decimalPlaces = 1
                        ).withMeasurement(
                            measurement,
                            Measurements.Unit.Mass,
                            onMeasurementChanged = BuoyancyChangedAction(this@EditGearAdapter, item)
                        )
                    )
                }
                else -> {
                    // For ordinals other than 7 to 10, the field type alone chooses the editor,
                    // not the ordinal. If the field is none of these four types, nothing is
                    // configured on this bind.
                    when (val field = gear?.field) {
                        is SpearField -> {
                            // Spear length offers inch and cm. When no unit is stored, it falls
                            // back to DepthUnit.getDefaultUnitInCm().
                            view.setupConfig(
                                baseConfig.copy(
                                    value = field.length,
                                    unit = field.lengthUnit ?: DepthUnit.getDefaultUnitInCm(),
                                    units = listOf(DepthUnit.Inch, DepthUnit.Cm),
                                    maxValue = 999.9,
                                    decimalPlaces = 1,
                                    onUnitValueChanged = SpearLengthChangedAction(this@EditGearAdapter, item)
                                )
                            )
                        }
                        is ScooterField -> {
                            // A scooter field serves two rows, so the item decides whether depth
                            // or speed is edited.
                            if (item == EditGearItem.Depth) {
                                view.setupConfig(
                                    baseConfig.copy(
                                        value = field.depth,
                                        unit = field.depthUnit ?: DepthUnit.getDefaultUnitFtM(),
                                        units = listOf(DepthUnit.Feet, DepthUnit.Meter),
                                        maxValue = 999.9,
                                        decimalPlaces = 1,
                                        onUnitValueChanged = ScooterDepthChangedAction(this@EditGearAdapter, item)
                                    )
                                )
                            } else if (item == EditGearItem.Speed) {
                                // Speed is capped at 15.0 with three decimals, and every
                                // ScooterSpeedUnit value can be picked.
                                view.setupConfig(
                                    baseConfig.copy(
                                        value = field.speed,
                                        unit = field.speedUnit ?: ScooterSpeedUnit.getDefaultUnit(),
                                        units = ScooterSpeedUnit.values().toList(),
                                        maxValue = 15.0,
                                        decimalPlaces = 3,
                                        onUnitValueChanged = ScooterSpeedChangedAction(this@EditGearAdapter, item)
                                    )
                                )
                            }
                        }
                        is SpoolField -> {
                            // toInt drops any fractional part of the stored length before it is
                            // shown.
                            val length = field.length?.let {
                                Measurements.Length(
                                    it.toInt(),
                                    MeasurementSystem.fromIsMetric(field.lengthUnit?.isMetric)
                                )
                            }
                            // Spool length uses SpoolLengthValueFilter and keeps the base config's
                            // limits apart from that filter.
                            view.setupConfig(
                                baseConfig.copy(valueFilter = SpoolLengthValueFilter).withMeasurement(
                                    length,
                                    Measurements.Unit.LengthFtM,
                                    onMeasurementChanged = SpoolLengthChangedAction(this@EditGearAdapter, item)
                                )
                            )
                        }
                        is TankField -> {
                            val pressure = field.operationPressure?.let {
                                Measurements.Pressure(
                                    it.toDouble(),
                                    MeasurementSystem.fromIsMetric(field.pressureUnit?.isMetric)
                                )
                            }
                            // Only the maximum of 9999 is overridden. Decimal places stay at the
                            // base config's default.
                            view.setupConfig(
                                baseConfig.copy(maxValue = 9999).withMeasurement(
                                    pressure,
                                    Measurements.Unit.Pressure,
                                    onMeasurementChanged = OperationPressureChangedAction(this@EditGearAdapter, item)
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    inner class InlinePriceFieldViewHolder(val view: View) :
        BaseRecyclerAdapter.ViewHolder(view) {

        @SuppressLint("ClickableViewAccessibility")
        override fun bind(position: Int) {
            // Binding only works when the view is an InlinePriceFieldView.
            val priceView = view as? InlinePriceFieldView ?: return
            val item = getItem(position) as? EditGearItem ?: return
            val context = view.context
            // A null gear or purchase price gives no price. The currency is looked up from the
            // stored code, or from the default locale when none is stored. Currency.getInstance
            // throws for an unknown code or for a locale without a currency.
            val price: InlinePriceFieldView.Price? = with(gear) {
                this?.purchasePrice?.let {
                    InlinePriceFieldView.Price(
                        it.toDouble(),
                        this.purchaseCurrency?.let { curr -> Currency.getInstance(curr) }
                            ?: Currency.getInstance(Locale.getDefault())
                    )
                }
            }
            priceView.setNonEditText(item.getTitle(context))

            // Both callbacks are built on this adapter. The same start and done objects are
            // created again on each bind.
            priceView.setupConfig(
                price,
                onStartEditing = SetPendingSelectionAction(this@EditGearAdapter, priceView),
                onDoneEditing = ApplySelectionCallback(this@EditGearAdapter)
            )
        }
    }

    /**
     * Handles the multi-select chip rows. It turns the gear's list of fin types or edge types into
     * chip positions by matching display names, and turns the selected positions back into enum
     * values.
     */
    inner class FenveTixChipsViewHolder(val mBinding: ViewEditDiveLogChipsBinding) :
        BaseRecyclerAdapter.ViewHolder(mBinding.root),
        SelectItemCallback {
        /**
         * These are assigned at the start of bind. options depends on mRow, so it must not be read
         * before the first bind.
         */
        lateinit var mContext: Context
        lateinit var mRow: EditGearItem

        override fun bind(position: Int) {
            var selected = listOf<Int>()
            mContext = mBinding.root.context
            val item = getItem(position) as? EditGearItem ?: return
            mRow = item
            // Selected chips are found by looking up each stored value's localized name in
            // options. A name that is not found gives -1.
            when (mRow.ordinal) {
                29 -> {
                    selected = (gear?.field as? FinField)
                        ?.type
                        ?.map {
                            options.indexOf(it.getName(mContext))
                        } ?: listOf()
                }
                36 -> {
                    selected = (gear?.field as? CuttingToolField)
                        ?.edgeTypes
                        ?.map {
                            options.indexOf(it.getName(mContext))
                        } ?: listOf()
                }
                else -> {
                }
            }

            mBinding.editFenveTixChipsTitle.text = mRow.getTitle(mContext)
            mBinding.editFenveTixChipsRecyclerView.apply {
                // A new chips adapter is made on each bind, with this holder as the selection
                // callback.
                val adapter = ChipsAdapter(
                    mBinding.root.context,
                    options.map { ChipOption(it) },
                    SelectItemList.Type.MultiSelectDeselect,
                    null,
                    this@FenveTixChipsViewHolder
                )
                // Selections are set before the adapter is attached, so the first layout already
                // shows them.
                adapter.setSelectedPositions(selected)
                mBinding.editFenveTixChipsTitle.setVisible(true)
                this.adapter = adapter
                layoutManager = adapter.createLayoutManager(context)
            }
        }

        /**
         * The list is built on first access from the row bound at that moment, then kept for the
         * life of the holder. Values are sorted by two keys and mapped to localized names, so chip
         * positions index into this list.
         */
        val options: List<String> by lazy {
            val values: List<IGenericListItem> = when (mRow.ordinal) {
                29 -> {
                    FinType.values().sortedWith(
                        compareBy<FinType>(
                            FinTypeSortKey(this@EditGearAdapter),
                            FinTypeSecondarySortKey(this@FenveTixChipsViewHolder)
                        )
                    )
                }
                36 -> {
                    CuttingToolEdgeType.values().sortedWith(
                        compareBy<CuttingToolEdgeType>(
                            EdgeTypeSortKey(this@EditGearAdapter),
                            EdgeTypeSecondarySortKey(this@FenveTixChipsViewHolder)
                        )
                    )
                }
                else -> {
                    listOf()
                }
            }
            values.map { it.getName(mContext) }
        }

        /**
         * Any inline editing is ended first, and then the selected chip positions are mapped back
         * to enum values.
         */
        override fun onSelectionChanged(selectedPositions: List<Int>, position: Int) {
            inlineCancel()
            var resultList: List<IGenericListItem> = emptyList()
            when (mRow.ordinal) {
                29 -> {
                    val selected = selectedPositions.map { options[it] }
                    // Filtering the enum's values keeps declaration order. Example: selecting
                    // chips for two fin types reports them in FinType order, whatever order they
                    // were tapped in.
                    resultList = FinType
                        .values()
                        .filter {
                            it.getName(mContext) in selected
                        }
                }

                36 -> {
                    val selected = selectedPositions.map { options[it] }
                    resultList = CuttingToolEdgeType
                        .values()
                        .filter {
                            it.getName(mContext) in selected
                        }
                }
                else -> {
                }
            }
            // Any ordinal other than 29 or 36 reports an empty list.
            interactionHandler.onChipsSelected(resultList, mRow)
        }
    }

    /**
     * A single-select chip row. The chip options come from the item's picker values for the
     * current gear type.
     */
    inner class ChipPickerViewHolder(itemView: View) : BaseRecyclerAdapter.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.chips_picker_title)
        val options: RecyclerView = itemView.findViewById(R.id.chips_picker_options)

        override fun bind(position: Int) {
            val item = getItem(position) as? EditGearItem ?: return
            title.text = item.getTitle(parentContext)

            val allValues = item.getPickerValues(parentContext, gear?.type)

            val optionItems = allValues.map { ChipOption(it.getName(parentContext)) }
            // The callback gets the same allValues list as the chips, so a chip position maps
            // straight to a picker value.
            val checkedListener = ChipPickerSelectionCallback(
                this@EditGearAdapter,
                item,
                allValues
            )
            val adapter = ChipsAdapter(
                parentContext,
                optionItems,
                SelectItemList.Type.SingleSelectDeselect,
                callback = checkedListener
            )

            // The gear's current value is found by its index in allValues. A value that is not in
            // the list gives -1, which fails the indices check, so no chip is selected.
            val selectedPosition = (gear?.field as? PickableValue)?.getValue(item)
                ?.let { allValues.indexOf(it) }
                ?.let { if (it in allValues.indices) { it } else { null } }
            adapter.setSelectedPositions(listOfNotNull(selectedPosition))
            options.adapter = adapter
            options.layoutManager = adapter.createLayoutManager(parentContext)
        }
    }

    /**
     * A single-select chip row with a free-text input. The input appears only when the item's
     * "Other" value is the selected option.
     */
    inner class CustomChipPickerViewHolder(itemView: View) : BaseRecyclerAdapter.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.custom_chips_picker_title)
        val options: RecyclerView = itemView.findViewById(R.id.custom_chips_picker_options)
        val input: InlineEditTextView = itemView.findViewById(R.id.custom_chips_picker_input)

        override fun bind(position: Int) {
            val item = getItem(position) as? EditGearItem ?: return
            title.text = item.getTitle(parentContext)

            val gearType = gear?.type
            val allValues = item.getPickerValues(parentContext, gearType)
            // Ordinal 25 picks the "Other" value from the gear type: SuitType for drysuits and
            // UnderGarmentType for undergarments. Any other gear type throws.
            val other: IGenericListItem = when (item.ordinal) {
                25 -> when (gearType) {
                    GearType.Drysuit -> SuitType.Other
                    GearType.UnderGarment -> UnderGarmentType.Other
                    else -> throw IllegalStateException(
                        "Custom chip not specified for type: ${item.name}"
                    )
                }
                37 -> TankMaterial.Other
                53 -> ScooterType.Other
                else -> throw IllegalStateException("Custom chip not specified for item: ${item.name}")
            }

            val optionItems = allValues.map { ChipOption(it.getName(parentContext)) }
            val listener = CustomChipPickerSelectionCallback(
                other,
                this,
                this@EditGearAdapter,
                item,
                allValues
            )
            val adapter = ChipsAdapter(
                parentContext,
                optionItems,
                SelectItemList.Type.SingleSelectDeselect,
                callback = listener
            )
            // getCustomValue gives the chosen option and any typed text as a pair. A field without
            // custom values gives two nulls.
            val (optionSelected, inputValue) = (gear?.field as? CustomPickableValue)?.getCustomValue(item) ?: (null to null)
            val selectedPosition = optionSelected
                ?.let { allValues.indexOf(it) }
                ?.let { if (it in allValues.indices) { it } else { null } }
            adapter.setSelectedPositions(listOfNotNull(selectedPosition))
            options.adapter = adapter
            options.layoutManager = adapter.createLayoutManager(parentContext)

            input.apply {
                configure(CustomInputConfigUpdate)
                // With no typed text stored, the input starts empty, shows the "specify" hint and
                // accepts up to 200 characters.
                setEditTextValue(inputValue ?: "")
                setEditHintText(parentContext.getString(R.string.specify))
                setEditCharLimit(200)
                setOnStartEditing(SetPendingValueAction(this@EditGearAdapter, this))
                // Submitting text is handled with the chips adapter and the "Other" value, so the
                // typed text can be tied to that option.
                setOnDoneEditing(TextSubmitCallback(adapter, other, this@EditGearAdapter, item, allValues))
                // Example: on a tank whose material is TankMaterial.Other, the input is visible.
                // Any other selection, or none, hides it.
                setVisible(optionSelected == other)
            }
        }
    }

    inner class ToggleButtonViewHolder(val mBinding: ViewToggleButtonRowBinding) :
        BaseRecyclerAdapter.ViewHolder(mBinding.root) {
        override fun bind(position: Int) {
            val item = getItem(position) as? EditGearItem ?: return
            // A root that is not a ToggleButtonRow leaves the row unbound.
            val row = mBinding.root.let { if (it is ToggleButtonRow) it else return }
            // Detach the listener while the checked state is restored
            mBinding.toggleButtonRowButton.setOnCheckedChangeListener(null)

            // The loading state is applied before the title and checked state.
            row.setLoading(loading)

            row.setTitle(item.getTitle(mBinding.root.context))

            with(gear) {
                // Each ordinal reads one boolean from the gear or its field. A field of the wrong
                // type gives null, and ordinals outside this list give true.
                val isEnabled: Boolean? = when (item.ordinal) {
                    22 -> this?.havingProblem
                    31 -> (this?.field as? BuoyField)?.reflective
                    // Ordinal 34 reads o2ServiceFlag from a regulator or tank field. Any other
                    // field, including null, throws.
                    34 -> when (val field = this?.field) {
                        is RegulatorField -> field.o2ServiceFlag
                        is TankField -> field.o2ServiceFlag
                        else -> {
                            throw Exception("Field $field not setup to handle O2 Service Flag")
                        }
                    }
                    40 -> (this?.field as? CuttingToolField)?.foldingKnife
                    56 -> (this?.field as? LightField)?.rechargeable
                    59 -> (this?.field as? DiveComputerField)?.airIntegrated
                    else -> true
                }

                // A null value shows as unchecked.
                row.setChecked(isEnabled == true)

                // The listener is attached only after setChecked, so restoring the state does not
                // report a change.
                mBinding.toggleButtonRowButton.setOnCheckedChangeListener(OnItemChecked(this@EditGearAdapter, item))
            }
        }
    }

    inner class NotesViewHolder(val mBinding: ViewEditNotesRowBinding) :
        BaseRecyclerAdapter.ViewHolder(mBinding.root) {
        override fun bind(position: Int) {
            val item = getItem(position)
            val context = mBinding.root.context
            // Binding a notes row makes its editor the one that inlineCancel finishes.
            notesEntry = mBinding.editNotesRowMultiLineEdit
            val text: String?
            val hint: Int
            // Only the two notes row classes are accepted. Any other item throws.
            if (item is GearNotesRow) {
                text = gear?.notes
                hint = R.string.add_notes
            } else if (item is O2SensorNotesRow) {
                text = (gear?.field as? RebreatherField)?.notes
                hint = R.string.add_o2_sensor_notes
            } else {
                throw Exception("Invalid notes row item")
            }

            val isAddRow = item is GearNotesRow
            with(mBinding) {
                // Only the general notes row has a caption, in uppercase for the default locale.
                // It is visible only when the saved notes are not blank.
                editNotesRowCaption.text = if (isAddRow) context.getString(R.string.notes).uppercase(Locale.getDefault()) else null
                editNotesRowCaption.setVisible(isAddRow && !text.isNullOrBlank())
                // The editor shows at most one line at rest, while entry allows up to 1024
                // characters across several lines. A null text gives an empty list of texts.
                editNotesRowMultiLineEdit.setupConfig(
                    texts = listOfNotNull(text),
                    type = MultiInLineEditType.Text,
                    hint1Text = context.getString(hint),
                    hint2Text = context.getString(R.string.add_a_note),
                    maxLines = 1,
                    editTypeOverride = TextEntryConfig(maxChars = 1024, isSingleLine = false),
                    shouldUnderline = true,
                    onDoneEditing = ApplyEntryValueAction(
                        this@EditGearAdapter,
                        editNotesRowCaption,
                        item,
                        this@NotesViewHolder
                    )
                )
            }
        }

        /**
         * The binding is returned as the generic ViewBinding type.
         */
        fun getViewBinding(): ViewBinding =
            mBinding
    }

    inner class ImagePickerViewHolder(val view: View) :
        ImagePickerRowViewHolder(view, 5) {
        override fun getRowView(): View = view
        /**
         * Choosing, adding and managing photos each go through an action bound to this adapter.
         */
        override fun getOnPhotoSelected(): (Int, Boolean) -> Unit = OnValueChangedHandler(this@EditGearAdapter)
        override fun getOnAddPhoto(): () -> Unit = OnClearClick(this@EditGearAdapter)
        override fun getOnManagePhotos(): () -> Unit = OnRefreshClick(this@EditGearAdapter)
        /**
         * Photos set on the adapter take priority over the gear's stored images. When both are
         * null, the row shows none.
         */
        override fun getImages(): List<IDiffItem> = images ?: gear?.media?.images ?: emptyList()
        /**
         * The photo row is always editable here.
         */
        override fun isReadOnly(): Boolean = false
    }
    //endregion
}

/*
 * Drives the dive-log edit list: each item from the grouped base adapter is classified into a
 * ViewType by getItemViewType, a matching holder is built in onCreateViewHolder, and each holder's
 * bind reads the shared diveDetail to fill its row. Edits leave the rows through small action and
 * listener objects that receive this adapter, while the adapter reports tag changes to
 * interactionHandler itself. Several holders write back into adapter state that other members
 * read: the notes, buddy and video editors are kept so finishEditing can close them, and the chips
 * row builds the sorted tag lists and chip adapters that onSelectionChanged later indexes into.
 * Row appearance also depends on errorItems, the gas and gear reorder flags and whether an offline
 * state was supplied.
 */
package com.garmin.android.apps.dive.ui.logs.edit

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType
import com.garmin.android.apps.dive.databinding.ViewAddableRowBinding
import com.garmin.android.apps.dive.databinding.ViewDescriptionRowBinding
import com.garmin.android.apps.dive.databinding.ViewEditDiveLogChipsBinding
import com.garmin.android.apps.dive.databinding.ViewEditListHeaderBinding
import com.garmin.android.apps.dive.databinding.ViewEditNotesRowBinding
import com.garmin.android.apps.dive.databinding.ViewIconRowBinding
import com.garmin.android.apps.dive.databinding.ViewMultiEntryRowBinding
import com.garmin.android.apps.dive.databinding.ViewToggleButtonRowBinding
import com.garmin.android.apps.dive.databinding.ViewVideoRowBinding
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveConfig
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveTagUtil
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.repository.DiveTagRepository
import com.garmin.android.apps.dive.repository.UserTextInputRepository
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.ui.common.ExpandableHeaderRow
import com.garmin.android.apps.dive.ui.common.ImagePickerRow
import com.garmin.android.apps.dive.ui.common.ImagePickerRowAdapter
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.InlineTextFieldView
import com.garmin.android.apps.dive.ui.common.InlineUnitsTextFieldView
import com.garmin.android.apps.dive.ui.common.PrivacyPolicyRow
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditType
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineTextEntry
import com.garmin.android.apps.dive.ui.common.inlinedit.TextEntryInput
import com.garmin.android.apps.dive.ui.common.inlinedit.VideoEntryInput
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList
import com.garmin.android.apps.dive.ui.common.recyclerview.ChipItem
import com.garmin.android.apps.dive.ui.common.recyclerview.ChipSelectionListener
import com.garmin.android.apps.dive.ui.common.recyclerview.ChipsAdapter
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.common.recyclerview.grouped.AddableItem
import com.garmin.android.apps.dive.ui.common.recyclerview.grouped.AddableViewHolder
import com.garmin.android.apps.dive.ui.common.recyclerview.grouped.ExpandableHeaderItem
import com.garmin.android.apps.dive.ui.common.recyclerview.grouped.ExpandableHeaderViewHolder
import com.garmin.android.apps.dive.ui.common.recyclerview.grouped.GroupHeaderItem
import com.garmin.android.apps.dive.ui.common.recyclerview.grouped.GroupedListAdapter
import com.garmin.android.apps.dive.ui.common.recyclerview.grouped.GroupedListConfig
import com.garmin.android.apps.dive.ui.common.recyclerview.grouped.HeaderViewHolder
import com.garmin.android.apps.dive.ui.common.recyclerview.grouped.ImagePickerViewHolder
import com.garmin.android.apps.dive.ui.common.recyclerview.grouped.OuterHeaderItem
import com.garmin.android.apps.dive.ui.common.recyclerview.grouped.OuterHeaderViewHolder
import com.garmin.android.apps.dive.ui.common.recyclerview.grouped.PlaceholderItem
import com.garmin.android.apps.dive.ui.common.recyclerview.grouped.PlaceholderViewHolder
import com.garmin.android.apps.dive.ui.common.recyclerview.grouped.SpacerItem
import com.garmin.android.apps.dive.ui.common.recyclerview.grouped.SpacerViewHolder
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import app.dive.sync.OfflineFenveTixManager
import com.garmin.android.apps.dive.util.settings.SettingsStore
import com.garmin.android.apps.dive.util.sorting.Sortable
import com.garmin.android.apps.dive.video.VideoSource
import com.garmin.extensions.observeWith
import com.garmin.extensions.setDebouncedOnClickListener
import com.garmin.extensions.setOnClick
import views.setVisible
import com.garmin.ui.pickers.IGenericListItem
import com.garmin.ui.view.input.InputController
import com.garmin.ui.view.list.BaseListAdapter
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Grouped list adapter for editing one dive; also listens for chip selection changes. A non-null
 * offlineState switches the whole list into offline mode, and expandedGroupIds seeds which groups
 * start expanded in the base adapter.
 */
class EditFenveTixAdapter(
    context: Context,
    var interactionHandler: EditFenveTixInteractionHandler,
    expandedGroupIds: List<Int>,
    val editable: Boolean,
    val offlineState: OfflineFenveTixManager.OfflineDiveState?
) : GroupedListAdapter(context, expandedGroupIds), ChipSelectionListener {
    /**
     * Offline mode is derived only from whether an offline state was passed, so it cannot change
     * for the life of the adapter.
     */
    val offlineMode: Boolean = offlineState != null
    /**
     * Scope used by the location row to load suggestions; launches on it run on the main
     * dispatcher and hop to IO inside loadLocationNames.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(Job())

    /**
     * Selection-mode id handed to the less-frequent chips adapter, so onSelectionChanged can tell
     * which of the two chip sets reported a change; the frequent set uses 0.
     */
    val frequentChipsMode = 1

    /**
     * Group header configuration returned from getListConfig, built once from the editable and
     * offline flags.
     */
    val headerState = EditFenveTixListConfig(editable, offlineMode)
    /**
     * The dive being edited; every holder reads its values from here when bound, and getData
     * exposes it to the base adapter.
     */
    var diveDetail: DiveDetail? = null

    /**
     * When set, the photos row shows these images instead of the images stored on diveDetail.
     */
    var mediaRows: List<ImagePickerRowAdapter.Image>? = null
    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * While true and online, every title/subtitle row is shown with its progress indicator instead
     * of its normal action.
     */
    var reorderEnabled = false

    /**
     * Both tag lists are assigned in ChipsViewHolder.bind; onSelectionChanged indexes into them,
     * so a chip callback arriving before the chips row was bound would hit an uninitialised
     * lateinit property.
     */
    lateinit var mSortedFrequentWhatIDidTags: List<DiveTag>
    lateinit var mSortedWhatIDidTags: List<DiveTag>

    /**
     * Chip adapters created in ChipsViewHolder.bind; onSelectionChanged reads the current
     * selection of the adapter that did not report the change.
     */
    lateinit var mDisplayChipsAdapter: ChipsAdapter
    lateinit var mFrequentDisplayChipsAdapter: ChipsAdapter

    /**
     * Reorder mode flags for the gas group and the gear group; they decide whether reorder handles
     * show on addable rows and whether the header button reads Done or Reorder.
     */
    var gasReorderable = false
    var gearReorderable = false

    /**
     * References to the editors currently bound on screen, stored during bind so finishEditing can
     * end any editing in progress before other changes are applied.
     */
    var notesEntry: MultiInLineTextEntry? = null
    var privateNotesEntry: MultiInLineTextEntry? = null
    var buddiesEntry: MultiInLineTextEntry? = null

    var videoEntry: MultiInLineTextEntry? = null
    var mediaController: InputController? = null

    /**
     * Cache for location suggestions; once filled by loadLocationNames it is returned without
     * querying the repository again.
     */
    var locationNames: List<String>? = null

    val videoMetadataLiveData = MutableLiveData<Boolean>()
    /**
     * Items listed here are drawn in their error state by the title/subtitle, inline text and
     * inline unit rows.
     */
    var errorItems: List<EditDiveDetailItem> = emptyList()
    /**
     * Insertion-ordered set, so adding an item twice has no effect and iteration follows the order
     * rows were selected.
     */
    var selectedItems: MutableSet<EditDiveDetailItem> = LinkedHashSet()

    /**
     * Scans from the top and refreshes only the first photos row it finds; nothing happens if the
     * list has no photos row.
     */
    fun refreshPhotos() {
        for (i in 0 until itemCount) {
            if (getItem(i) is EditFenveTixPhotos) {
                this.notifyItemChanged(i)
                return
            }
        }
    }

    /**
     * Matches by identity rather than equality and refreshes only the first matching position; an
     * item not in the list is ignored.
     */
    fun notifyItemChangedFor(detail: EditDiveDetailItem) {
        for (i in 0 until itemCount) {
            if (getItem(i) === detail) {
                this.notifyItemChanged(i)
                return
            }
        }
    }

    /**
     * Decides whether an addable row may be removed, optionally checking that a second row holds
     * the same kind of data. A negative first position, a non-addable row or mismatched data
     * classes all give false. For a gas the entry at the item's index must exist and must not be
     * the bottom gas; for example a row at index 0 whose gas has status BottomGas returns false.
     * For gear only the existence of the entry at that index is checked; any other data type is
     * never removable.
     */
    fun canRemoveItem(position: Int, secondPosition: Int?): Boolean {
        if (position < 0) return false

        val item = this.getItem(position) as? AddableItem ?: return false
        if (secondPosition != null) {
            val secondItem = this.getItem(secondPosition) as? AddableItem ?: return false
            // Compares runtime classes, so a gas row paired with a gear row is rejected before the
            // index check runs.
            if (item.data::class.java != secondItem.data::class.java) return false
        }

        val index = item.index

        return when (item.data) {
            is Gas -> {
                this.diveDetail?.equipment?.gases?.getOrNull(index)
                    ?.let { it.gasStatus != Gas.GasStatus.BottomGas } == true
            }

            is GearSummary -> {
                this.diveDetail?.gears?.getOrNull(index) != null
            }

            else -> false
        }
    }

    /**
     * Ends editing on every stored inline editor; editors that were never bound are null and
     * skipped.
     */
    fun finishEditing() {
        this.notesEntry?.endEditing()
        this.privateNotesEntry?.endEditing()
        this.buddiesEntry?.endEditing()
        this.videoEntry?.endEditing()
        this.mediaController?.endEditing()
    }

    /**
     * Row kinds; their ordinals are the integer view types passed between getItemViewType and
     * onCreateViewHolder, so reordering the entries changes both sides together.
     */
    enum class ViewType {
        Header,
        OuterHeader,
        HeaderExpandable,
        TitleSubtitle,
        ImageTitleSubtitle,
        InlineTextField,
        InlineUnitsField,
        ToggleButton,
        Chips,
        ChipPicker,
        WaterType,
        AddButton,
        Notes,
        Buddy,
        Addable,
        Spacer,
        Description,
        Photos,
        Video,
        PrivacyPolicy,
        Placeholder
    }

    /**
     * Unchecked cast; every item in the list is expected to implement IDiffItem, otherwise this
     * throws a ClassCastException.
     */
    fun getItemAt(i: Int): IDiffItem {
        return getItem(i) as IDiffItem
    }

    /**
     * Selection is kept by item value in selectedItems rather than by position, so it survives
     * rows moving.
     */
    fun setRowSelected(data: EditDiveDetailItem, selected: Boolean) {
        if (selected) {
            selectedItems.add(data)
        } else {
            selectedItems.remove(data)
        }
    }

    override fun getData(): Any? {
        return this.diveDetail
    }

    override fun getListConfig(): GroupedListConfig {
        return this.headerState
    }

    /**
     * Rebuilds the complete tag selection from both chip sets and reports it in one call. A
     * callback in frequentChipsMode comes from the less-frequent chips, so its positions index
     * mSortedWhatIDidTags and the frequent adapter's current selection is added from
     * mSortedFrequentWhatIDidTags; any other mode is handled the other way round. For example,
     * positions [2] from the less-frequent set plus frequent positions [0, 1] yield three tags.
     * Editing is finished first so no open text field is left pending.
     */
    override fun onSelectionChanged(selectedPositions: List<Int>, selectionMode: Int) {
        finishEditing()
        if (selectionMode == frequentChipsMode) {
            val selectedTags = selectedPositions.map { mSortedWhatIDidTags[it] }.toMutableList()
            val unselectedTags =
                mFrequentDisplayChipsAdapter.getSelectedPositions().map { mSortedFrequentWhatIDidTags[it.toInt()] }
            selectedTags.addAll(unselectedTags)
            interactionHandler.onDiveTagsChanged(selectedTags)
        } else {
            val selectedTags =
                selectedPositions.map { mSortedFrequentWhatIDidTags[it] }.toMutableList()
            val unselectedTags = mDisplayChipsAdapter.getSelectedPositions().map { mSortedWhatIDidTags[it.toInt()] }
            selectedTags.addAll(unselectedTags)
            interactionHandler.onDiveTagsChanged(selectedTags)
        }
    }

    /**
     * Maps an item to a ViewType ordinal. EditDiveDetailItem rows are split by their enum ordinal
     * into text, unit, toggle, chip picker and water type rows, with any other ordinal shown as a
     * plain title/subtitle row; public and private notes share the Notes layout. An item of an
     * unknown class yields -1, which onCreateViewHolder rejects.
     */
    override fun getItemViewType(position: Int): Int {
        val data = getItemAt(position)
        val type = when (data) {
            is GroupHeaderItem -> ViewType.Header
            is OuterHeaderItem -> ViewType.OuterHeader
            is ExpandableHeaderItem -> ViewType.HeaderExpandable
            is EditDiveDetailItem -> when (data.ordinal) {
                0 -> ViewType.ImageTitleSubtitle

                1, 10, 16 -> ViewType.InlineTextField

                9, 14, 21, 22, 27, 30, 33, 34, 35, 38 -> ViewType.InlineUnitsField

                12, 15, 25, 28 -> ViewType.ToggleButton

                17, 36, 37 -> ViewType.ChipPicker

                32 -> ViewType.WaterType

                else -> ViewType.TitleSubtitle
            }

            is EditFenveTixChips -> ViewType.Chips
            is EditFenveTixAddButton -> ViewType.AddButton
            is EditFenveTixNotes -> ViewType.Notes
            is EditFenveTixPrivateNotes -> ViewType.Notes
            is EditFenveTixBuddies -> ViewType.Buddy
            is AddableItem -> ViewType.Addable
            is SpacerItem -> ViewType.Spacer
            is PlaceholderItem -> ViewType.Placeholder
            is EditFenveTixDescription -> ViewType.Description
            is EditFenveTixPhotos -> ViewType.Photos
            is EditFenveTixVideo -> ViewType.Video
            is EditFenveTixPrivacyPolicy -> ViewType.PrivacyPolicy
            else -> null
        }
        // An unmatched item maps to -1, which is outside every ViewType ordinal.
        return type?.ordinal ?: -1
    }

    /**
     * Builds the holder for a view type produced by getItemViewType; some rows are inflated from
     * layouts or bindings, others are custom views constructed directly in code. Any other value,
     * including the -1 used for unknown items, throws.
     */
    override fun onCreateViewHolder(
        inflater:
        LayoutInflater, parent: ViewGroup, viewType: Int
    ): BaseListAdapter.BaseViewHolder {
        val context = parent.context
        when (viewType) {
            ViewType.Header.ordinal -> {
                val binding = ViewEditListHeaderBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_edit_list_header, parent, false
                    )
                )
                return HeaderRowViewHolder(binding)
            }

            ViewType.OuterHeader.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_outer_header, parent, false)
                return OuterHeaderRowViewHolder(view)
            }

            ViewType.HeaderExpandable.ordinal -> {
                val expandableHeaderRow = ExpandableHeaderRow(context)
                return ExpandableHeaderRowViewHolder(
                    expandableHeaderRow
                )
            }

            ViewType.TitleSubtitle.ordinal -> {
                val titleSubtitleRow = TitleSubtitleRow(context)
                return TitleSubtitleViewHolder(
                    titleSubtitleRow
                )
            }

            ViewType.ImageTitleSubtitle.ordinal -> {
                val imageTitleSubtitleRow = ImageTitleSubtitleRow(context)
                return ImageTitleSubtitleViewHolder(
                    imageTitleSubtitleRow
                )
            }

            ViewType.InlineTextField.ordinal -> {
                val inlineTextFieldView = InlineTextFieldView(context)
                return InlineTextFieldViewHolder(
                    inlineTextFieldView
                )
            }

            ViewType.InlineUnitsField.ordinal -> {
                val inlineUnitsTextFieldView = InlineUnitsTextFieldView(context)
                return InlineUnitsFieldViewHolder(
                    inlineUnitsTextFieldView
                )
            }

            ViewType.ToggleButton.ordinal -> {
                // The toggle binding is bound to a ToggleButtonRow created in code rather than
                // inflated.
                val row = ViewToggleButtonRowBinding.bind(ToggleButtonRow(context))
                return ToggleButtonViewHolder(row)
            }

            ViewType.Notes.ordinal -> {
                val row = ViewEditNotesRowBinding.inflate(inflater, parent, false)
                return NotesViewHolder(
                    row
                )
            }

            ViewType.Buddy.ordinal -> {
                val row = ViewMultiEntryRowBinding.inflate(inflater, parent, false)
                return BuddyViewHolder(
                    row
                )
            }

            ViewType.AddButton.ordinal -> {
                val row = ViewIconRowBinding.inflate(inflater, parent, false)
                return AddButtonViewHolder(row)
            }

            ViewType.Addable.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_addable_row, parent, false)
                return AddableRowViewHolder(ViewAddableRowBinding.bind(view))
            }

            ViewType.Spacer.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_list_spacer, parent, false)
                return SpacerViewHolder(view)
            }

            ViewType.Chips.ordinal -> {
                val row = ViewEditDiveLogChipsBinding.inflate(inflater, parent, false)
                return ChipsViewHolder(row)
            }

            // Inflates from the base adapter's parentContext rather than the parent view's context
            // used by most other branches.
            ViewType.ChipPicker.ordinal -> {
                val chipPickerView =
                    LayoutInflater.from(parentContext).inflate(R.layout.view_chips_picker, parent, false)
                return ChipPickerViewHolder(chipPickerView)
            }

            ViewType.WaterType.ordinal -> {
                val waterTypeChipPickerView =
                    LayoutInflater.from(parentContext).inflate(R.layout.view_water_type_chip_picker, parent, false)
                return WaterTypeViewHolder(waterTypeChipPickerView)
            }

            ViewType.Description.ordinal -> {
                val row = ViewDescriptionRowBinding.inflate(inflater, parent, false)
                return DescriptionViewHolder(row)
            }

            ViewType.Placeholder.ordinal -> {
                val row = PlaceholderViewHolder(TitleSubtitleRow(context))
                return row
            }

            ViewType.Photos.ordinal -> {
                val row = PhotosViewHolder(ImagePickerRow(context))
                return row
            }

            ViewType.Video.ordinal -> {
                val row = ViewVideoRowBinding.inflate(inflater, parent, false)
                return VideoViewHolder(row)
            }

            ViewType.PrivacyPolicy.ordinal -> {
                val row = PrivacyPolicyViewHolder(PrivacyPolicyRow(context))
                return row
            }

            else -> throw Exception("Unexpected view type in EditFenveTixAdapter")
        }
    }

    /**
     * Every bound row gets a touch listener wrapping this adapter before the base adapter binds
     * it.
     */
    override fun onBindViewHolder(
        holder: BaseListAdapter.BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Replaced on each bind, so a recycled row never keeps a listener from an earlier binding.
        holder.itemView.setOnTouchListener(RowTouchListener(this))
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Row showing a title and a value; opens the item for editing when it is editable
     */
    inner class TitleSubtitleViewHolder(private val row: TitleSubtitleRow) : BaseListAdapter.BaseViewHolder(row) {
        /**
         * Clears the click listener on rows that cannot be edited, because a recycled holder could
         * still carry the listener from an editable row.
         */
        override fun bind(position: Int) {
            val item = getItemAt(position) as? EditDiveDetailItem ?: return
            val adapter = this@EditFenveTixAdapter
            if (item.isEditable(adapter.offlineState)) {
                row.setDebouncedOnClickListener(TitleSubtitleRowClickAction(adapter, item))
            } else {
                row.setOnClickListener(null)
                row.isClickable = false
            }
            val title = item.getTitle(row.context)
            val hasError = adapter.errorItems.contains(item)
            val titleLowercase = title.lowercase(Locale.ROOT)
            // Only ordinals 8, 11 and 23 get an error message; other items in errorItems are
            // flagged as errors but show no message.
            val errorText = if (hasError) {
                when (item.ordinal) {
                    8, 11 -> row.context.getString(R.string.required_enter_a_placeholder, titleLowercase)
                    23 -> row.context.getString(R.string.required_enter_placeholder, titleLowercase)
                    else -> null
                }
            } else {
                null
            }
            val value = item.getValue(row.context, adapter.diveDetail)
            val config = TitleSubtitleRow.Config(
                title,
                value,
                errorText,
                isEnabled = item.isEditable(adapter.offlineState),
                hasError = hasError
            )
            // Extra actions are applied only when a dive is loaded and the list is online; in
            // reorder mode every row shows progress, otherwise the surface interval row gets a
            // calculate action only while the profile has no surface interval.
            val detail = adapter.diveDetail
            if (detail != null && !adapter.offlineMode) {
                if (adapter.reorderEnabled) {
                    config.showProgress = true
                } else if (item == EditDiveDetailItem.SurfaceInterval) {
                    if (detail.profile?.surfaceInterval == null) {
                        config.onActionClick = SurfaceIntervalCalculateAction(config, row, adapter)
                    }
                }
            }
            row.setupConfig(config)
        }
    }

    /**
     * Row with an icon, a title and a value
     */
    inner class ImageTitleSubtitleViewHolder(private val row: ImageTitleSubtitleRow) :
        BaseListAdapter.BaseViewHolder(row) {
        override fun bind(position: Int) {
            val item = getItemAt(position) as? EditDiveDetailItem ?: return
            val context = row.context
            // Only ordinal 0 gets the offline cloud icon; every other item is shown without an
            // icon but with the same tint.
            val iconRes = when (item.ordinal) {
                0 -> R.drawable.ic_offline_cloud
                else -> null
            }
            val icon = iconRes?.let { ContextCompat.getDrawable(context, it) }
            val tint = ColorStateList.valueOf(ContextCompat.getColor(row.context, R.color.icon4))
            val title = item.getTitle(row.context)
            val value = item.getValue(row.context, this@EditFenveTixAdapter.diveDetail)
            row.setConfig(ImageTitleSubtitleRow.Config(icon, tint, title, value))
        }
    }

    /**
     * Inline editable text field for the dive name, number of dives and location
     */
    inner class InlineTextFieldViewHolder(private val containerView: View) :
        BaseListAdapter.BaseViewHolder(containerView) {
        /**
         * Configures the inline text row for ordinals 1, 10 and 16, which read the dive name, the
         * apnea number of dives and the location text. Limits differ per field: 75 characters plus
         * a 500-byte cap for ordinal 1, 3 characters for ordinal 10 and 200 characters for ordinal
         * 16. Ordinal 10 is numeric, accepts only digits and reports a 1 to 999 range, matching
         * its three-character limit; the other fields use sentence capitalisation and an Untitled
         * hint.
         */
        @SuppressLint("ClickableViewAccessibility")
        override fun bind(position: Int) {
            val row = containerView as? InlineTextFieldView ?: return
            val item = getItemAt(position) as? EditDiveDetailItem ?: return

            val context = row.context
            val adapter = this@EditFenveTixAdapter

            val itemText = item.getTitle(context)
            row.setNonEditText(itemText)

            val detail = adapter.diveDetail
            val text = when (item.ordinal) {
                1 -> detail?.name
                10 -> detail?.apnea?.numberOfDives?.toString()
                16 -> detail?.location?.location
                else -> null
            }
            // A missing value is shown as an empty field rather than the text "null".
            row.setEditTextValue(text ?: "")

            val charLimit = when (item.ordinal) {
                1 -> 75
                10 -> 3
                16 -> 200
                else -> 0
            }
            row.setEditCharLimit(charLimit)
            row.setEditByteLimit(if (item.ordinal == 1) 500 else null)

            row.setEditHintText(if (item.ordinal == 10) null else context.getString(R.string.untitled))

            val isNumeric = item.ordinal == 10

            row.setInputType(if (isNumeric) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            row.setAllowedDigits(if (isNumeric) "0123456789" else null)

            val titleLowercase = item.getTitle(context).lowercase(Locale.ROOT)
            val errorMessage = when (item.ordinal) {
                1 -> context.getString(R.string.required_enter_a_placeholder, titleLowercase)
                10 -> context.getString(R.string.required_enter_placeholder_range, titleLowercase, "1", "999")
                else -> null
            }
            row.setErrorMessage(errorMessage)

            // The start action lets the adapter react to this row entering edit mode; when editing
            // ends the value is written back for this item.
            row.setOnStartEditing(InlineTextStartEditingAction(adapter, row))
            row.setOnDoneEditing(AssignEditingFieldAction(adapter, item))
            row.setHasError(adapter.errorItems.contains(item))

            // Only the location row gets suggestions; they load asynchronously after bind returns,
            // and a failed load leaves the row without suggestions instead of crashing.
            if (item == EditDiveDetailItem.DiveLocation) {
                coroutineScope.launch(Dispatchers.Main) {
                    // previously entered location names as suggestions
                    val options = try { loadLocationNames(adapter) } catch (e: Exception) { return@launch }

                    row.setAutoCompleteSuggestions(options)
                }
            } else {
                // no suggestions for the other fields
                row.setAutoCompleteSuggestions(emptyList())
            }
        }
    }

    /**
     * Inline editable field with units (depths, weight, temperatures, visibility)
     */
    inner class InlineUnitsFieldViewHolder(private val inlineUnitsView: InlineUnitsTextFieldView) :
        BaseListAdapter.BaseViewHolder(inlineUnitsView) {
        /**
         * Shows numeric fields with units for the ordinals listed in the value table. The
         * preferred system comes from the stored measurementSystem setting, falling back to the
         * default when the stored key matches no system. Depths and set-point depths are read as
         * metric values and, for a non-metric preference, converted to statute and rounded before
         * display; temperature is read as metric and converted to the preferred system; weight and
         * visibility keep the unit recorded on the dive.
         */
        override fun bind(position: Int) {
            val item = getItemAt(position) as? EditDiveDetailItem ?: return

            val context = inlineUnitsView.context
            val unitPreference = SettingsStore.getString("measurementSystem", true) ?: ""
            val type = MeasurementSystem.values().firstOrNull { it.key == unitPreference }
                ?: MeasurementSystem.getDefault()
            val isMetric = type == MeasurementSystem.Metric

            // Upper bounds passed to the field and its error messages: 999.9 for ordinals 9, 21
            // and 22, 1999.0 for set-point depths 27 and 30, and 999 for visibility; the remaining
            // fields have no maximum.
            val maxValue: Number? = when (item.ordinal) {
                9, 21, 22 -> 999.9
                27, 30 -> 1999.0
                38 -> 999
                else -> null
            }

            val detail = this@EditFenveTixAdapter.diveDetail
            val value: Number? = when (item.ordinal) {
                9, 21 -> detail?.profile?.maxDepth
                14 -> detail?.equipment?.weight
                22 -> detail?.profile?.averageDepth
                27 -> detail?.config?.firstOrNull()?.ccrLowSetPointDepth
                30 -> detail?.config?.firstOrNull()?.ccrHighSetPointDepth
                33 -> detail?.environment?.minTemperature
                34 -> detail?.environment?.maxTemperature
                35 -> detail?.environment?.avgTemperature
                38 -> detail?.environment?.visibility
                else -> null
            }

            val text = item.getTitle(context)
            val textLowercase = text.lowercase(Locale.ROOT)
            // Zero formatted in the default locale, used by the error message provider as the
            // lower bound text.
            val zero = NumberFormat.getNumberInstance().format(0L)
            val errorMessageProvider =
                InlineUnitsErrorMessageProvider(item, maxValue, context, textLowercase, zero, isMetric)
            val adapter = this@EditFenveTixAdapter
            inlineUnitsView.isEnabled = item.isEditable(adapter.offlineState)
            inlineUnitsView.setNonEditText(text)

            // Editing start is reported with this holder so the adapter can capture the value
            // being edited.
            inlineUnitsView.setOnStartEditing(CaptureSelectedValueAction(adapter, this))
            val textConfig = InlineUnitsTextFieldView.Config(
                maxValue = maxValue,
                errorMessageProvider = errorMessageProvider,
                hasError = adapter.errorItems.contains(item)
            )

            when (item.ordinal) {
                14 -> {
                    val config = textConfig.copy(inputFormatter = WeightInputFormatter)
                    // The stored weight is interpreted in the dive's own weight unit and converted
                    // for display; a missing value gives no measurement.
                    val measurement = value?.let {
                        val weightUnit = adapter.diveDetail?.equipment?.weightUnit
                        val system = MeasurementSystem.fromIsMetric(weightUnit?.isMetric)
                        Measurements.Mass(it.toFloat(), system).toDisplayUnit(weightUnit?.isMetric)
                    }
                    inlineUnitsView.setupConfig(
                        config.withValue(
                            measurement,
                            Measurements.Unit.Mass,
                            onValueChanged = WeightChangedAction(adapter, item)
                        )
                    )
                }

                38 -> {
                    val measurement = value?.let {
                        val visibilityUnit = adapter.diveDetail?.environment?.visibilityUnit
                        val system = MeasurementSystem.fromIsMetric(visibilityUnit?.isMetric)
                        Measurements.Length(it.toFloat(), system).toDisplayUnit(visibilityUnit?.isMetric)
                    }
                    inlineUnitsView.setupConfig(
                        textConfig.withValue(
                            measurement,
                            Measurements.Unit.Depth,
                            onValueChanged = VisibilityChangedAction(adapter, item)
                        )
                    )
                }

                // Temperature rows use their own formatter and parser and are the only unit rows
                // that accept negative input.
                33, 34, 35 -> {
                    val config = textConfig.copy(
                        inputFormatter = TemperatureInputFormatter,
                        inputParser = TemperatureInputParser,
                        allowNegative = true
                    )
                    val measurement = value?.let {
                        Measurements.Temperature(it.toFloat(), MeasurementSystem.Metric).toPreferredSystem()
                    }
                    inlineUnitsView.setupConfig(
                        config.withValue(
                            measurement,
                            Measurements.Unit.Temperature,
                            isReadOnly = false,
                            onValueChanged = TemperatureChangedAction(adapter, item)
                        )
                    )
                }

                // Picks the unit index from the preference: 1 when metric, 0 otherwise. A stored
                // depth of 10.0 is first a metric length; with a statute preference it is
                // converted to feet and rounded before being shown.
                9, 21, 22, 27, 30 -> {
                    val config = textConfig.copy(selectedUnitIndex = if (isMetric) 1 else 0)
                    var measurement: Measurements.Measurement? =
                        value?.let { Measurements.Length(it.toFloat(), MeasurementSystem.Metric) }
                    if (!isMetric) {
                        measurement = measurement?.let {
                            val statute = MeasurementSystem.Statute
                            Measurements.Length(it.convert(statute).roundedValue().toFloat(), statute)
                        }
                    }
                    inlineUnitsView.setupConfig(
                        config.withValue(
                            measurement,
                            Measurements.Unit.LengthFtM,
                            isMetric,
                            false,
                            DepthChangedAction(adapter, item)
                        )
                    )
                }

                else -> return
            }
        }
    }

    /**
     * Row with a toggle button
     */
    inner class ToggleButtonViewHolder(private val mBinding: ViewToggleButtonRowBinding) :
        BaseListAdapter.BaseViewHolder(mBinding.root) {
        /**
         * Binds a toggle without triggering its own callback: the listener is removed before the
         * checked state is set and attached again afterwards, otherwise restoring the state of a
         * recycled row would report a change the user never made.
         */
        override fun bind(position: Int) {
            val item = getItemAt(position) as? EditDiveDetailItem ?: return
            val view = mBinding.root as? ToggleButtonRow ?: return
            val toggle = mBinding.toggleButtonRowButton

            toggle.setOnCheckedChangeListener(null)

            val context = mBinding.root.context
            val title = item.getTitle(context)
            view.setTitle(title)

            val diveDetail = this@EditFenveTixAdapter.diveDetail
            // Ordinal 12 reads the map preference and defaults to off; 15 reads whether deco is
            // enabled; 25 and 28 are on only when the first config entry's low or high set-point
            // mode is Automatic, after addMissingConfigForCCR has been called. Any other ordinal
            // shows unchecked.
            val checked: Boolean? = when (item.ordinal) {
                12 -> diveDetail?.divePreferences?.showMapFirst ?: false
                15 -> diveDetail?.profile?.decoEnabled
                25 -> {
                    diveDetail?.addMissingConfigForCCR()
                    diveDetail?.config?.firstOrNull()?.ccrLowSetPointMode == DiveConfig.CCRMode.Automatic
                }

                28 -> {
                    diveDetail?.addMissingConfigForCCR()
                    diveDetail?.config?.firstOrNull()?.ccrHighSetPointMode == DiveConfig.CCRMode.Automatic
                }

                else -> null
            }
            view.setChecked(checked ?: false)

            // Ordinal 13 is disabled whenever an offline state is present; every other toggle
            // stays enabled.
            val hasAccess = !(item.ordinal == 13 && this@EditFenveTixAdapter.offlineState != null)
            view.setRowEnabled(hasAccess)

            toggle.setOnCheckedChangeListener(ToggleCheckedChangeListener(this@EditFenveTixAdapter, item))
        }
    }

    /**
     * Row for adding a buddy, a gas or a piece of gear
     */
    inner class AddButtonViewHolder(private val mBinding: ViewIconRowBinding) :
        BaseListAdapter.BaseViewHolder(mBinding.root) {
        /**
         * Draws the add row for group 7 (buddies), 9 (gas) or 10 (gear). The gas row is disabled
         * once 18 or more gases exist, and the gear row is disabled while offline. A disabled row
         * gets secondary text colour, an icon alpha of 0.5 × 255 truncated to 127, and no click
         * handler; an enabled row has full alpha 255 and a debounced add action.
         */
        override fun bind(position: Int) {
            val item = getItemAt(position) as? EditFenveTixAddButton ?: return

            val context = getBinding().root.context
            val disabledDueToMaxRow = if (item.groupId == 9) {
                val gasCount = this@EditFenveTixAdapter.diveDetail?.equipment?.gases?.size ?: 0
                gasCount >= 18 || computeAddGasDisabled(item)
            } else computeAddGasDisabled(item)
            val textString = when (item.groupId) {
                7 -> item.context.getString(R.string.dive_buddies)
                9 -> item.context.getString(R.string.add_gas)
                10 -> item.context.getString(R.string.add_gear)
                else -> null
            }
            mBinding.iconRowText.text = textString
            mBinding.iconRowText.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (disabledDueToMaxRow) R.color.secondary_text else R.color.defaultText
                )
            )

            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_add)
            val icon = mBinding.iconRowIcon
            icon.setImageDrawable(drawable)
            icon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.icon4)
            )
            icon.imageAlpha = ((if (disabledDueToMaxRow) 0.5f else 1f) * 255).toInt()

            if (disabledDueToMaxRow) {
                mBinding.viewIconRow.setOnClickListener(null)
                mBinding.viewIconRow.isClickable = false
            } else {
                mBinding.viewIconRow.setDebouncedOnClickListener(AddButtonClickAction(item, this@EditFenveTixAdapter))
            }
        }

        fun getBinding(): ViewBinding = mBinding

        // gear can't be added while offline
        private fun computeAddGasDisabled(data: EditFenveTixAddButton): Boolean {
            // Despite its name this returns true only for the gear group (10) while an offline
            // state is present.
            return data.groupId == 10 && this@EditFenveTixAdapter.offlineState != null
        }
    }

    /**
     * Public or private notes field
     */
    inner class NotesViewHolder(private val mBinding: ViewEditNotesRowBinding) :
        BaseListAdapter.BaseViewHolder(mBinding.root) {
        /**
         * Serves both public and private notes, chosen by the item's class; the bound editor is
         * stored in notesEntry or privateNotesEntry so finishEditing can reach it.
         */
        override fun bind(position: Int) {
            val context = getBinding().root.context
            val isDiveNotes = getItemAt(position) is EditFenveTixNotes

            val entry = mBinding.editNotesRowMultiLineEdit
            val adapter = this@EditFenveTixAdapter
            val notes = if (isDiveNotes) adapter.diveDetail?.notes else adapter.diveDetail?.privateNotes
            if (isDiveNotes) {
                notesEntry = entry
            } else {
                privateNotesEntry = entry
            }

            val header = mBinding.editNotesRowCaption
            val headerText = context.getString(
                if (isDiveNotes) R.string.notes else R.string.private_notes
            ).uppercase(Locale.getDefault())
            header.text = headerText

            // The caption is shown only when the notes contain non-blank text; null or
            // whitespace-only notes hide it.
            header.setVisible(!notes.isNullOrBlank())

            val entries = listOfNotNull(notes)
            val addPlaceholder = context.getString(
                if (isDiveNotes) R.string.add_notes else R.string.add_private_notes
            )
            val hintText = context.getString(
                if (isDiveNotes) R.string.how_did_it_go else R.string.leave_your_private_notes
            )

            // Updates are sent as the text changes, not only when editing ends; the callback
            // receives the caption and editor so it can act on them.
            entry.setup(
                entries,
                MultiInLineEditType.Text,
                addPlaceholder,
                hintText,
                1,
                inputFilters = TextEntryInput.Config(4000, singleLine = false),
                updateOnTextChanged = true,
                updateCallback = NotesEditCallback(isDiveNotes, adapter, header, entry)
            )
        }

        fun getBinding(): ViewBinding = mBinding
    }

    /**
     * Dive buddies field
     */
    inner class BuddyViewHolder(private val mBinding: ViewMultiEntryRowBinding) :
        BaseListAdapter.BaseViewHolder(mBinding.root) {
        /**
         * Entries are read from the previously bound buddy editor before it is replaced, so text
         * edited on screen survives a rebind instead of being reset from diveDetail.
         */
        override fun bind(position: Int) {
            val context = getBinding().root.context
            val entries = buddiesEntry?.entries
            val entry = mBinding.multiEntryRowMultiLineEdit
            buddiesEntry = entry

            val header = mBinding.multiEntryRowCaption
            // Buddies are stored as one comma-separated string; each part is trimmed and empty
            // parts dropped, so "a, ,b" gives two entries and a null string gives none. The
            // caption is shown only when at least one buddy remains.
            val buddies = this@EditFenveTixAdapter.diveDetail?.buddy?.split(",")?.map { it.trim() }
                ?.filter { it.isNotEmpty() } ?: listOf()
            val headerText = context.getString(R.string.dive_buddies).uppercase(Locale.getDefault())
            header.text = headerText
            header.setVisible(buddies.isNotEmpty())
            entry.setup(
                entries ?: buddies,
                MultiInLineEditType.Text,
                context.getString(R.string.add_a_dive_buddy),
                context.getString(R.string.enter_dive_buddy_name),
                5, 245,
                TextEntryInput.Config(49, userTextInputType = UserTextInputType.BuddyName),
                updateCallback = BuddiesEditCallback(this@EditFenveTixAdapter, header)
            )
        }

        fun getBinding(): ViewBinding = mBinding
    }

    /**
     * Row for a gas or a piece of gear, which can be reordered
     */
    inner class AddableRowViewHolder(private val mBinding: ViewAddableRowBinding) : AddableViewHolder(mBinding.root) {
        /**
         * Resets clickability, the default click and the reorder icon at the start of each bind
         * because holders are recycled between gas and gear rows.
         */
        @SuppressLint("ClickableViewAccessibility")
        override fun bind(position: Int) {
            super.bind(position)
            rowView.isClickable = true
            rowView.setOnClick(AddableRowDefaultClick)
            getReorderIcon().setVisible(false)
            val item = getItemAt(position) as? AddableItem ?: return
            val adapter = this@EditFenveTixAdapter
            when (item.data) {
                is Gas -> {
                    // A gas row is clickable only if its gas still exists at the item's index; its
                    // reorder handle appears only in gas reorder mode and never for the bottom
                    // gas.
                    val gas = adapter.diveDetail?.equipment?.gases?.getOrNull(item.index)
                    if (gas != null) {
                        getReorderIcon().setVisible(adapter.gasReorderable && gas.gasStatus != Gas.GasStatus.BottomGas)
                        rowView.setOnClick(GasRowClickAction(adapter, item))
                    }
                }

                is GearSummary -> {
                    // Gear rows are not clickable; their handle follows the gear reorder flag.
                    rowView.isClickable = false
                    getReorderIcon().setVisible(adapter.gearReorderable)
                }
            }
            // Dragging starts from the reorder icon's touch listener, which receives this holder
            // and the adapter.
            getReorderIcon().setOnTouchListener(ReorderIconTouchListener(adapter, this))
        }

        override fun getDiffItem(position: Int): IDiffItem = getItemAt(position)

        override fun getDiveDetail(): DiveDetail? = this@EditFenveTixAdapter.diveDetail

        fun getReorderIcon(): ImageView = mBinding.addableRowReorderIcon
    }

    /**
     * Group header, with a reorder button for gases and gear
     */
    inner class HeaderRowViewHolder(private val mBinding: ViewEditListHeaderBinding) : HeaderViewHolder(mBinding.root) {

        /**
         * Shows the header button only for the gas group (9) when the dive's gases can be
         * reordered, or the gear group (10) when its gear can be reordered. The label reads Done
         * while that group's reorder mode is on and Reorder otherwise; the click listener receives
         * flags for which group it belongs to.
         */
        override fun bind(position: Int) {
            super.bind(position)
            val data = (getItemAt(position) as GroupHeaderItem).groupId
            val context = headerView.context
            val adapter = this@EditFenveTixAdapter

            val displayActions = data == 9 && adapter.diveDetail?.equipment?.canReorderGases() == true ||
                data == 10 && adapter.diveDetail?.canReorderGear() == true
            val button = mBinding.viewEditListHeaderButton
            button.setVisible(displayActions)
            if (displayActions) {
                button.text = context.getString(
                    if ((adapter.gasReorderable && data == 9) || (adapter.gearReorderable && data == 10)) R.string.lbl_done
                    else R.string.reorder
                )
                mBinding.viewEditListHeaderButtonLayout.setOnClickListener(
                    ReorderClickListener(
                        data == 9,
                        adapter,
                        data == 10
                    )
                )
            }
        }

        override fun getDiffItem(position: Int): IDiffItem = getItemAt(position)
    }

    /**
     * Expandable group header
     */
    inner class ExpandableHeaderRowViewHolder(private val containerView: View) :
        ExpandableHeaderViewHolder(containerView) {
        override fun getDiffItem(position: Int): IDiffItem = getItemAt(position)
        override fun getContainerView(): View = containerView
        /**
         * Uses the base adapter's expanded group set, so expansion state is shared by all
         * expandable headers.
         */
        override fun getExpandedGroups(): Set<Int> = this@EditFenveTixAdapter.expandedGroups

        /**
         * Toggling a header refreshes the adapter so the group's rows are added or removed.
         */
        override fun getOnToggle(): () -> Unit = RefreshAdapterAction(this@EditFenveTixAdapter)
    }

    /**
     * Outer section header
     */
    inner class OuterHeaderRowViewHolder(private val containerView: View) :
        OuterHeaderViewHolder(containerView, false) {
        override fun getDiffItem(position: Int): IDiffItem = getItemAt(position)
        override fun getContainerView(): View = containerView
    }

    /**
     * Dive tag chips, frequently used ones first
     */
    inner class ChipsViewHolder(private val mBinding: ViewEditDiveLogChipsBinding) :
        BaseListAdapter.BaseViewHolder(mBinding.root) {

        /**
         * Rebuilds both tag sets on every bind. Frequent tags are sorted by a per-tag key, then by
         * localised name; the selection of each set comes from the dive's tags split by membership
         * in getTags(5): tags in it are selected in the frequent set, tags outside it in the other
         * set. The chip adapters are stored on the outer adapter, where onSelectionChanged reads
         * them together with the sorted lists.
         */
        override fun bind(position: Int) {
            val adapter = this@EditFenveTixAdapter
            adapter.mSortedFrequentWhatIDidTags = DiveTagUtil.validFrequentTags().sortedWith(
                compareBy<DiveTag>(FrequentTagSortKey(adapter, position), { it.getName(getContainerView().context) })
            )
            val frequentlyUsedText = mBinding.editFenveTixChipsFrequentlyUsed
            val frequentlyUsedRecyclerView = mBinding.editFenveTixChipsFrequentlyRecyclerView

            // The frequently-used caption and list are made visible only when there is at least
            // one frequent tag.
            if (adapter.mSortedFrequentWhatIDidTags.isNotEmpty()) {
                val headerString = adapter.parentContext.getString(R.string.frequently_used)
                    .uppercase(Locale.getDefault())
                frequentlyUsedText.text = headerString
                frequentlyUsedRecyclerView.setVisible(true)
                frequentlyUsedText.setVisible(true)
            }

            getItemAt(position) as EditFenveTixChips
            val data = adapter.diveDetail

            val allowedFrequentWhatIDidTags = DiveTagRepository.tagStore.getTags(5)
            val allSelectedFrequentWhatIDidTags = data?.diveTags?.filter { it in allowedFrequentWhatIDidTags }

            adapter.mFrequentDisplayChipsAdapter = ChipsAdapter(
                getContainerView().context,
                adapter.mSortedFrequentWhatIDidTags.map {
                    ChipItem(it.getName(frequentlyUsedRecyclerView.context))
                },
                SelectItemList.Type.MultiSelectDeselect,
                null,
                adapter,
                0
            )

            // Selected positions are the indexes of the dive's tags in the sorted list; with no
            // dive loaded the selection is empty.
            adapter.mFrequentDisplayChipsAdapter.setSelectedPositions(
                allSelectedFrequentWhatIDidTags?.map { adapter.mSortedFrequentWhatIDidTags.indexOf(it) } ?: emptyList()
            )

            frequentlyUsedRecyclerView.adapter = adapter.mFrequentDisplayChipsAdapter
            frequentlyUsedRecyclerView.layoutManager =
                adapter.mFrequentDisplayChipsAdapter.createLayoutManager(frequentlyUsedRecyclerView.context)

            adapter.mSortedWhatIDidTags = DiveTagUtil.validLessFrequentTags().sortedWith(
                compareBy<DiveTag>(LessFrequentTagSortKey(adapter, position), { it.getName(getContainerView().context) })
            )

            val recyclerView = mBinding.editFenveTixChipsRecyclerView
            adapter.mDisplayChipsAdapter = ChipsAdapter(
                getContainerView().context,
                adapter.mSortedWhatIDidTags.map {
                    ChipItem(it.getName(recyclerView.context))
                },
                SelectItemList.Type.MultiSelectDeselect,
                null,
                adapter,
                adapter.frequentChipsMode
            )

            adapter.getItem(position) as EditFenveTixChips
            val detail = adapter.diveDetail
            val allowedWhatIDidTags = DiveTagRepository.tagStore.getTags(5)
            val otherWhatIDidTags = detail?.diveTags?.filter { it !in allowedWhatIDidTags }
            val whatIDidIndices = otherWhatIDidTags?.map { adapter.mSortedWhatIDidTags.indexOf(it) } ?: emptyList()

            adapter.mDisplayChipsAdapter.setSelectedPositions(whatIDidIndices)

            recyclerView.adapter = adapter.mDisplayChipsAdapter
            recyclerView.layoutManager =
                adapter.mDisplayChipsAdapter.createLayoutManager(recyclerView.context)
        }

        fun getContainerView(): View {
            return getBinding().root
        }

        fun getBinding(): ViewBinding {
            return mBinding
        }
    }

    /**
     * Single choice chips for entry type, water current and surface condition
     */
    inner class ChipPickerViewHolder(itemView: View) : BaseListAdapter.BaseViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.chips_picker_title)
        private val optionsView: RecyclerView = itemView.findViewById(R.id.chips_picker_options)

        /**
         * Builds a single-choice chip list for ordinals 17, 36 and 37, which read entry type,
         * water current and surface condition. When the enum implements Sortable, values without a
         * sort index are dropped and the rest ordered by a comparator; otherwise declaration order
         * is kept. Any other ordinal throws IllegalStateException.
         */
        override fun bind(position: Int) {
            val item = getItemAt(position) as? EditDiveDetailItem ?: return
            val adapter = this@EditFenveTixAdapter
            titleView.text = item.getTitle(adapter.parentContext)
            val context = adapter.parentContext
            val enums: List<IGenericListItem> = when (item.ordinal) {
                17 -> {
                    val types = DiveEnvironment.EntryType.values()
                    if (types.first() is Sortable) {
                        types.filter { (it as? Sortable)?.getSortIndex(context) != null }
                            .sortedWith(EntryTypeComparator(context))
                    } else {
                        types.asList()
                    }
                }

                36 -> {
                    val currents = DiveEnvironment.WaterCurrent.values()
                    if (currents.first() is Sortable) {
                        currents.filter { (it as? Sortable)?.getSortIndex(context) != null }
                            .sortedWith(WaterCurrentComparator(context))
                    } else {
                        currents.asList()
                    }
                }

                37 -> {
                    val conditions = DiveEnvironment.SurfaceCondition.values()
                    if (conditions.first() is Sortable) {
                        conditions.filter { (it as? Sortable)?.getSortIndex(context) != null }
                            .sortedWith(SurfaceConditionComparator(context))
                    } else {
                        conditions.asList()
                    }
                }

                else -> error("Chips not specified for item: ${item.name}")
            }

            val chipItems = enums.map { ChipItem(it.getName(adapter.parentContext)) }

            val chipsAdapter = ChipsAdapter(
                adapter.parentContext,
                chipItems,
                SelectItemList.Type.SingleSelectDeselect,
                null,
                ChipPickerSelectionListener(adapter, item, enums)
            )
            val detail = adapter.diveDetail
            val values: IGenericListItem? = when (item.ordinal) {
                17 -> detail?.environment?.entryType
                36 -> detail?.environment?.waterCurrent
                37 -> detail?.environment?.surfaceCondition
                else -> error("getValue logic not present for type: ${item.name}")
            }

            // A current value missing from the filtered list gives index -1, which the range check
            // turns into null so no chip is selected.
            val index = values?.let { enums.indexOf(it) }?.takeIf { it in enums.indices }
            chipsAdapter.setSelectedPositions(listOfNotNull(index))
            optionsView.adapter = chipsAdapter
            optionsView.layoutManager = chipsAdapter.createLayoutManager(adapter.parentContext)
        }
    }

    /**
     * Water type chips with a custom density row
     */
    inner class WaterTypeViewHolder(itemView: View) : BaseListAdapter.BaseViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.water_type_chip_picker_title)
        private val optionsView: RecyclerView = itemView.findViewById(R.id.water_type_chip_picker_options)

        private val densityRow: TitleSubtitleRow = itemView.findViewById(R.id.water_type_chip_picker_input)

        /**
         * Shows the water type chips, filtered and ordered the same way as the other chip pickers,
         * plus a custom density row below them. The density row always shows the stored density
         * text but is visible only when the selected type is Custom; its click listener receives
         * the stored density.
         */
        override fun bind(position: Int) {
            val item = getItemAt(position) as? EditDiveDetailItem ?: return
            val adapter = this@EditFenveTixAdapter
            titleView.text = item.getTitle(adapter.parentContext)

            val context = adapter.parentContext
            val types = DiveEnvironment.WaterType.values()
            val enums: List<DiveEnvironment.WaterType> = if (types.first() is Sortable) {
                types.filter { (it as? Sortable)?.getSortIndex(context) != null }
                    .sortedWith(WaterTypeComparator(context))
            } else {
                types.asList()
            }

            val chipItems = enums.map { ChipItem(it.getName(adapter.parentContext)) }

            val chipsAdapter = ChipsAdapter(
                adapter.parentContext,
                chipItems,
                SelectItemList.Type.SingleSelectDeselect,
                null,
                WaterTypeSelectionListener(this, adapter, enums)
            )
            val values = adapter.diveDetail?.environment?.waterType
            val density = adapter.diveDetail?.environment?.waterDensity
            // As in the chip picker, a value not in the filtered list selects nothing rather than
            // an invalid position.
            val items = values?.let { enums.indexOf(it) }?.takeIf { it in enums.indices }
            chipsAdapter.setSelectedPositions(listOfNotNull(items))

            optionsView.adapter = chipsAdapter
            optionsView.layoutManager = chipsAdapter.createLayoutManager(adapter.parentContext)

            val rowTitle = densityRow.context.getString(R.string.custom_density)
            val rowSubtitle = DiveEnvironment.getWaterTypeDensityString(densityRow.context, density)
            densityRow.setupConfig(TitleSubtitleRow.Config(rowTitle, rowSubtitle))
            densityRow.setOnClickListener(WaterDensityClickListener(this, density))
            densityRow.setVisible(values == DiveEnvironment.WaterType.Custom)
        }
    }

    /**
     * Description row
     */
    inner class DescriptionViewHolder(private val mBinding: ViewDescriptionRowBinding) :
        BaseListAdapter.BaseViewHolder(mBinding.root) {
        override fun bind(position: Int) {
            val item = getItemAt(position)
            if (item !is EditFenveTixDescription) return
            val titleString = null
            mBinding.descriptionRowText.text = titleString
        }
    }

    /**
     * Photos row
     */
    inner class PhotosViewHolder(private val containerView: View) : ImagePickerViewHolder(containerView, 10) {
        override fun getContainerView(): View = containerView
        /**
         * Images set in mediaRows take priority over those stored on the dive; with neither
         * present the row is empty.
         */
        override fun getImages(): List<IDiffItem> = this@EditFenveTixAdapter.mediaRows
            ?: this@EditFenveTixAdapter.diveDetail?.media?.images ?: emptyList()

        override fun getOnAddPhotos(): () -> Unit = ClearCallbackAction(this@EditFenveTixAdapter)
        override fun getOnPhotoSelected(): (Int, Boolean) -> Unit = IndexedToggleCallback(this@EditFenveTixAdapter)
        override fun getOnPhotosChanged(): () -> Unit = RefreshCallbackAction(this@EditFenveTixAdapter)
        override fun isOfflineMode(): Boolean = this@EditFenveTixAdapter.offlineMode
    }

    /**
     * Video link row
     */
    inner class VideoViewHolder(private val mBinding: ViewVideoRowBinding) :
        BaseListAdapter.BaseViewHolder(mBinding.root) {
        /**
         * Remembers which loading state object is already observed, so rebinding the same editor
         * does not add a second observer.
         */
        private var observedLoadingState: Any? = null

        /**
         * Binds the video link editor and keeps it in videoEntry. Entries already on screen are
         * kept over the stored video. The stored video is shown as its bare URL when its thumbnail
         * URL or title is empty, otherwise as the full metadata; the caption appears only when a
         * video is stored.
         */
        override fun bind(position: Int) {
            val context = mBinding.root.context
            val adapter = this@EditFenveTixAdapter
            val entries = videoEntry?.entries
            val src = VideoSource.YouTube
            val entry = mBinding.videoRowMultiLineEdit
            videoEntry = entry

            entry.loadingState?.let { state ->
                if (state !== observedLoadingState) {
                    observedLoadingState = state
                    // Requires the editor's context to be a LifecycleOwner, otherwise the cast
                    // throws.
                    state.observeWith(entry.context as LifecycleOwner, MaybeUploadAction(adapter))
                }
            }

            val video = adapter.diveDetail?.media?.videos?.firstOrNull()?.toVideoMetadata()
            val someVideo: Any? = when {
                video != null && video.thumbnailUrl?.isEmpty() == true -> video.url
                video != null && video.title?.isEmpty() == true -> video.url
                else -> video
            }

            val head = String.format(context.getString(R.string.placeholder_video_link), src.displayName)
            val header = mBinding.videoRowCaption
            header.text = head.uppercase(Locale.getDefault())
            header.setVisible(video != null)

            val value = entries ?: listOfNotNull(someVideo)
            // Wrapping is turned off in offline mode; only the YouTube source is accepted.
            entry.setup(
                value,
                MultiInLineEditType.Video,
                context.getString(R.string.add_video_link),
                context.getString(R.string.edit_paste_link),
                1,
                inputFilters = VideoEntryInput.Config(listOf(src)),
                enableWrapping = !adapter.offlineMode,
                updateCallback = VideoMetadataUpdate(adapter, header)
            )
        }
    }

    /**
     * Privacy policy row
     */
    inner class PrivacyPolicyViewHolder(private val containerView: View) :
        BaseListAdapter.BaseViewHolder(containerView) {
        override fun bind(position: Int) {
            if (getItemAt(position) !is EditFenveTixPrivacyPolicy) return
            val privacyPolicy = containerView as? PrivacyPolicyRow ?: return
            // Passes whether the list is online as the row's second setup argument.
            privacyPolicy.setup(PrivacyPolicyRow.PrivacyPolicy.YouTube, !this@EditFenveTixAdapter.offlineMode)
        }
    }

    // Load options for auto-complete suggestions
    suspend fun loadLocationNames(adapter: EditFenveTixAdapter): List<String> {
        // Returns cached suggestions when present; otherwise reads stored location inputs on the
        // IO dispatcher and caches their text. An empty result is cached too, so later calls do
        // not query again. Repository failures propagate to the caller, which in the location row
        // drops the update.
        val options = mutableListOf<String>()

        adapter.locationNames?.let { return it }

        val locationNames = withContext(Dispatchers.IO) {
            UserTextInputRepository.getInputs(UserTextInputType.LocationName)
        }
        locationNames.forEach { option ->
            options.add(option.text)
        }

        adapter.locationNames = options

        return options
    }
}

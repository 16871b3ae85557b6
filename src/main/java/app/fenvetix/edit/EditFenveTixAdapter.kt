/*
 * Drives an editable list of dive details in a RecyclerView. The grouped-list base builds rows
 * from the snapshot returned by getGroupSource, using the EditFenveTixSections grouper.
 * getItemViewType maps each row object to a ViewType ordinal, and createViewHolder builds the
 * holder for that ordinal. Row actions such as adding, editing, reordering and picking chips go to
 * interactionHandler, so the adapter never writes into diveDetail itself. resetEditors commits any
 * open text entries before a chip selection is handled and on every touch of a bound row. A
 * reorder should pass canMoveItem before moveItem swaps a copied list, reports it, refreshes, and
 * re-notifies the changed group.
 */
package app.fenvetix.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import app.adapter.ViewHolderBase
import app.chips.SelectItemListAdapter
import app.chips.SelectionListener
import app.click.SpacerViewHolder
import app.binding.ButtonFrameTextBinding
import app.binding.MixedLayoutBinding
import app.binding.TextLayoutBinding
import app.background.UserTextInputRepositoryKt
import app.devices3.DeviceBinding
import app.dive.util3.CoroutineScopeFactory
import app.explore.model.PelsaLin2
import app.inlinefield.InlineTextField
import app.gear.edit.EditItemViewHolder
import app.gear.edit.PhotosViewHolder
import app.onboarding2.OuterHeaderViewHolder
import kotlinx.coroutines.Dispatchers
import pridavex.DiveAddableItem
import pridavex.EmptyViewHolder
import pridavex.GroupedListAdapter
import pridavex.HeaderExpandableItem
import pridavex.HeaderItem
import pridavex.OuterHeaderItem
import pridavex.PlaceholderViewHolder
import pridavex.TypeOnlyRecyclerModel
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.ui.common.ExpandableRowView
import com.garmin.android.apps.dive.ui.common.ImagePickerRow
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.InlineUnitsTextFieldView
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.common.PrivacyPolicyRow
import com.garmin.android.apps.dive.ui.common.SubtitleEditView
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineTextEntry
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.logs.details.FenveTixViewHolder
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixGroup
import com.garmin.android.apps.dive.ui.more.developer.BoundViewHolder
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import java.util.Collections
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * expandedGroups is handed to the base adapter. isEditable is used only to build the grouper and
 * is not kept as a property, so editability stays fixed for the adapter's lifetime. offlineState
 * is checked only for null.
 */
class EditFenveTixAdapter(
    context: Context,
    @JvmField val interactionHandler: EditDiveListener,
    val expandedGroups: List<Int>,
    isEditable: Boolean,
    val offlineState: OfflineDiveState?,
    val group: EditFenveTixGroup?
) : GroupedListAdapter(context, expandedGroups),
        SelectionListener {

    /**
     * Adapter position that marks the main chip list in onSelectionChanged. Any other position is
     * treated as the frequent list.
     */
    internal val displayChipsPosition = 1

    /**
     * Both the grouper and getGroupSource read this flag, so the section layout and the list
     * snapshot agree on offline mode.
     */
    @JvmField
    internal val offline = offlineState != null

    /**
     * Built once from the construction-time flags and returned by getGrouper, so the same grouper
     * lays out every refresh.
     */
    private val selectionHelper = EditFenveTixSections(isEditable, offline, group)

    /**
     * resetEditors sets this back to false before it commits the text entries.
     */
    @JvmField
    val selectingState = MutableStateFlow(false)

    val expandedState = MutableStateFlow(false)

    val liveData = MutableLiveData<Any?>()

    /**
     * Work launched in this scope runs on the main thread, where touching views and the adapter is
     * allowed.
     */
    val coroutineScope = CoroutineScopeFactory.create(Dispatchers.Main)

    /**
     * Both chip adapters must be assigned before onSelectionChanged runs, because each branch
     * reads the other adapter's selection. Reading either one before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDisplayChipsAdapter: SelectItemListAdapter

    lateinit var mFrequentDisplayChipsAdapter: SelectItemListAdapter

    /**
     * Chip indices are used as positions into these lists, so each list must be in the same order
     * as the chips its adapter shows.
     */
    lateinit var mSortedFrequentWhatIDidTags: List<DiveTag>

    lateinit var mSortedWhatIDidTags: List<DiveTag>

    var taggedSiteSummary: PelsaLin2? = null

    var diveDetail: DiveDetail? = null

    var itemTouchHelper: ItemTouchHelper? = null

    /**
     * When non-null, this replaces the dive's stored images for the has-photos flag in
     * getGroupSource. A non-null empty list therefore reports no photos even when diveDetail has
     * images.
     */
    var pendingImages: ArrayList<*>? = null

    var initialLoad = true

    var pendingUpdate = false

    var pendingRefresh = false

    var dirty = false

    /**
     * Cache filled by loadLocationNames. Once set, the database is not queried again.
     */
    private var locationNames: List<String>? = null

    /**
     * resetEditors commits the entries held in the top and bottom fields and clears focus on the
     * inline field.
     */
    var pendingSelection: List<EditDiveDetailItem> = listOf()

    var topTextEntry: MultiInLineTextEntry? = null

    var bottomTextEntry: MultiInLineTextEntry? = null

    var disposable: InlineTextField? = null

    /**
     * The text row whose edit has not reached interactionHandler yet; cleared once it has.
     */
    var pendingEditItem: EditDiveDetailItem? = null

    /**
     * setRowVisible keeps this list in ascending ordinal order.
     */
    val visibleRows = ArrayList<EditDiveDetailItem>()

    /**
     * Only the group id is passed on. The handler decides what adding means for that group.
     */
    fun onAddButtonClicked(row: EditDiveAddButton) {
        interactionHandler.onGroupActionClicked(row.groupId)
    }

    fun onEditEntriesClicked(row: EditDiveDetailItem) {
        interactionHandler.onItemClick(row)
    }

    /**
     * Does no computing here. It asks the handler to reload previous-dive data, and any result
     * comes back through the handler.
     */
    fun computeSurfaceInterval() {
        interactionHandler.onRefreshPreviousDive()
    }

    /**
     * The row is matched by identity, so an equal but different instance is treated as absent and
     * nothing is notified.
     */
    fun refreshItem(detail: EditDiveDetailItem) {
        val index = indexOfDetail(detail) ?: return
        notifyItemChanged(index)
    }

    /**
     * Matches each EditDiveHeaderItem row, the kind mapped to the Photos view type. For each match
     * it notifies that position and then calls refreshItems.
     */
    fun refreshPhotos() {
        for (index in 0 until getItemCount()) {
            val item = getItem(index)
            if (item is EditDiveHeaderItem) {
                notifyItemChanged(index)
                refreshItems(context)
            }
        }
    }

    /**
     * viewType must be one of the ViewType ordinals. Any other value, including the -1 that
     * getItemViewType returns for unknown rows, reaches the else branch and throws.
     */
    override fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): ViewHolderBase {
        return when (viewType) {
            ViewType.Header.ordinal -> EditItemViewHolder(
                this,
                ButtonFrameTextBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.row_edit_items_scroll,
                        parent,
                        false
                    )
                )
            )

            ViewType.OuterHeader.ordinal -> OuterHeaderViewHolder(
                this,
                OuterHeaderView(parent.context),
                1
            )

            ViewType.HeaderExpandable.ordinal -> DiveTagChipsDelegate(
                this,
                ExpandableRowView(parent.context, null, 0)
            )

            ViewType.TitleSubtitle.ordinal -> FenveTixViewHolder(
                this, TitleSubtitleRow(
                    parent.context
                ), 27
            )

            ViewType.ImageTitleSubtitle.ordinal -> FenveTixViewHolder(
                this, ImageTitleSubtitleRow(
                    parent.context
                ), 25
            )

            ViewType.InlineTextField.ordinal -> BoundViewHolder(
                this, SubtitleEditView(
                    parent.context
                )
            )

            ViewType.InlineUnitsField.ordinal -> DiveDetailEditHolder(
                this, InlineUnitsTextFieldView(
                    parent.context
                )
            )

            ViewType.ToggleButton.ordinal -> FenveTixViewHolder(
                this, DeviceBinding.bindToggleRow(
                    ToggleButtonRow(
                        parent.context
                    )
                ), 0.toByte()
            )

            ViewType.Notes.ordinal -> NotesViewHolder(this, ComposeView(parent.context))

            // Buddy and Video rows share this holder class and the same inflater and differ only
            // in the final argument, 0 here and 1 for Video.
            ViewType.Buddy.ordinal -> BuddyVideoViewHolder(
                this,
                DeviceBinding.inflateHeaderItem(inflater, parent), 0
            )

            ViewType.AddButton.ordinal -> FenveTixViewHolder(this, DeviceBinding.inflateImageItem(inflater, parent))

            ViewType.Addable.ordinal -> AddableViewHolder(this, ComposeView(parent.context))

            ViewType.Spacer.ordinal -> SpacerViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.row_gear,
                    parent,
                    false
                ),
                1
            )

            ViewType.Chips.ordinal -> DiveTagChipsViewHolder(this, MixedLayoutBinding.inflate(inflater, parent))

            ViewType.ChipPicker.ordinal -> EnvironmentChipsViewHolder(
                this,
                LayoutInflater.from(context).inflate(
                    R.layout.addable_image, parent, false
                )
            )

            ViewType.WaterType.ordinal -> WaterTypeHolder(
                this, LayoutInflater.from(context).inflate(
                    R.layout.row_input, parent, false
                )
            )

            ViewType.Description.ordinal -> FenveTixViewHolder(this, TextLayoutBinding.inflate(inflater, parent))

            ViewType.Placeholder.ordinal -> PlaceholderViewHolder(
                TitleSubtitleRow(
                    parent.context
                ),
                0
            )

            ViewType.Photos.ordinal -> PhotosViewHolder(
                this, ImagePickerRow(
                    parent.context
                )
            )

            ViewType.Video.ordinal -> BuddyVideoViewHolder(
                this,
                DeviceBinding.inflateHeaderItem(inflater, parent), 1
            )

            ViewType.PrivacyPolicy.ordinal -> PrivacyPolicyViewHolder(
                this, PrivacyPolicyRow(
                    parent.context
                )
            )

            ViewType.TaggedPelsaLin.ordinal -> FenveTixViewHolder(this, ComposeView(context))

            else -> throw Exception("Unexpected view type in EditFenveTixAdapter")
        }
    }

    /**
     * Snapshot handed to the grouper. The photos flag is traced as follows: pendingImages null
     * with two stored images gives true, and with diveDetail also null the orEmpty call gives an
     * empty list, so the flag is false.
     */
    override fun getGroupSource(): Any =
        EditFenveTixListData(
            diveDetail,
            taggedSiteSummary,
            (pendingImages ?: diveDetail?.media?.images.orEmpty()).isNotEmpty(),
            offline
        )

    /**
     * Finds the first header whose groupId equals the group's ordinal, then invalidates size + 3
     * rows from there. For example, a Gas header at position 10 with 2 gases invalidates positions
     * 10 through 14.
     */
    fun notifyGroupChanged(group: EditFenveTixGroup) {
        var index = 0
        val itemCount = itemCount
        while (index < itemCount) {
            val item = getItem(index)
            if (item is HeaderItem && item.groupId == group.ordinal) {
                break
            }
            index++
        }
        // Without a header for the group, start from the top
        if (index >= itemCount) {
            index = 0
        }
        // Only Gear and Gas have a size. Every other group, or a null diveDetail, gives 0, so just
        // 3 rows are invalidated.
        val size = when (group) {
            EditFenveTixGroup.Gear -> diveDetail?.diveGears
            EditFenveTixGroup.Gas -> diveDetail?.equipment?.gases
            else -> null
        }?.size ?: 0
        notifyItemRangeChanged(index, size + 3)
    }

    override fun getGrouper(): EditFenveTixSections = selectionHelper

    /**
     * The first call loads the stored location-name inputs and caches them, and later calls return
     * the cache without querying. Names saved after that first load are not picked up. An empty
     * result is cached as well, so it is not queried again.
     */
    suspend fun loadLocationNames(): List<String> {
        locationNames?.let { return it }
        return UserTextInputRepositoryKt.dao.loadTextInputs(UserTextInputType.LocationName).map { it.inputText }.also {
            locationNames = it
        }
    }

    /**
     * The first matching branch wins. Row classes not listed here map to -1, which
     * createViewHolder rejects with an exception.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is HeaderItem -> ViewType.Header

            is OuterHeaderItem -> ViewType.OuterHeader

            is HeaderExpandableItem -> ViewType.HeaderExpandable

            // Detail rows are matched by their position in EditDiveDetailItem
            is EditDiveDetailItem -> when ((getItem(position) as EditDiveDetailItem).ordinal) {
                // Ordinals listed below are grouped by the kind of editor they need, and any
                // unlisted ordinal, for example 2, becomes a TitleSubtitle row. Ordinal 14 shares
                // its view type with FenveTixValueDiffItem rows.
                0 -> ViewType.ImageTitleSubtitle

                1, 3, 11, 15, 38 -> ViewType.InlineTextField

                4, 19, 22, 28, 31 -> ViewType.ToggleButton

                10, 13, 21, 24, 25, 30, 33, 42, 43, 44, 47 -> ViewType.InlineUnitsField

                14 -> ViewType.TaggedPelsaLin

                16, 45, 46 -> ViewType.ChipPicker

                41 -> ViewType.WaterType

                else -> ViewType.TitleSubtitle
            }

            is FenveTixEditEmptyBase -> ViewType.Chips

            is EditDiveAddButton -> ViewType.AddButton

            is NotesDiffItem,
            is EditDiveFooterItem -> ViewType.Notes

            is FenveTixEditEmptyBase2 -> ViewType.Buddy

            is DiveAddableItem -> ViewType.Addable

            is TypeOnlyRecyclerModel -> ViewType.Spacer

            is EmptyViewHolder -> ViewType.Placeholder

            is EditDiveHeaderItem -> ViewType.Photos

            is EditDiveSpacerItem -> ViewType.Video

            is EditDiveDividerItem -> ViewType.PrivacyPolicy

            is FenveTixValueDiffItem -> ViewType.TaggedPelsaLin

            else -> null
        }?.ordinal ?: -1

    /**
     * Linear scan by reference identity that returns the first match, or null when the row is not
     * in the current list.
     */
    fun indexOfDetail(detail: EditDiveDetailItem): Int? {
        val itemCount = itemCount
        var index = 0
        while (index < itemCount) {
            if (getItem(index) === detail) {
                return index
            }
            index++
        }
        return null
    }

    /**
     * The listener is set again on every bind, replacing the previous one. It returns false, so
     * the touch is not consumed and normal click handling still runs after the pending text has
     * been committed.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        holder.itemView.setOnTouchListener { _, _ ->
            resetEditors()
            false
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * selectedPositions belong to the chip list that changed, and the other list's selection is
     * read from its adapter. The tags from the changed list come first. For example, position 1
     * with selectedPositions [0, 2] and frequent selection [1] gives [main 0, main 2, frequent 1].
     */
    override fun onSelectionChanged(position: Int, selectedPositions: List<Int>) {
        resetEditors()
        interactionHandler.setGearList(
            if (position == displayChipsPosition) {
                (selectedPositions.map { mSortedWhatIDidTags[it] } +
                    mFrequentDisplayChipsAdapter.getSelectedItems().map {
                        mSortedFrequentWhatIDidTags[it.toInt()]
                    }).toCollection(ArrayList())
            } else {
                (selectedPositions.map { mSortedFrequentWhatIDidTags[it] } +
                    mDisplayChipsAdapter.getSelectedItems().map {
                        mSortedWhatIDidTags[it.toInt()]
                    })
                    .toCollection(ArrayList())
            }
        )
    }

    /**
     * Both positions must hold DiveAddableItem rows, otherwise nothing happens. This method does
     * not compare the two items' types, because canMoveItem does that.
     */
    fun moveItem(context: Context, from: Int, to: Int) {
        val fromItem = getItem(from) as? DiveAddableItem ?: return
        val toItem = getItem(to) as? DiveAddableItem ?: return

        var changedGroup: EditFenveTixGroup? = null

        val list: MutableList<out Any>?
        var clazz: KClass<out Any>? = null

        // Only Gas and GearSummary items produce a list to reorder. For any other item, or a null
        // diveDetail, the handler is not called.
        if (fromItem.item is Gas) {
            list = diveDetail?.equipment?.gases?.toMutableList()
            clazz = Gas::class
            changedGroup = EditFenveTixGroup.Gas
        } else if (fromItem.item is GearSummary) {
            list = diveDetail?.diveGears?.toMutableList()
            clazz = GearSummary::class
            changedGroup = EditFenveTixGroup.Gear
        } else {
            list = null
        }

        if (list != null) {
            // toMutableList made a copy, so diveDetail is unchanged here. The swapped list reaches
            // the handler only through onItemsSelected. The indices are positions in the gas or gear
            // list, not adapter positions.
            Collections.swap(list, fromItem.index, toItem.index)
        }

        if (list != null && clazz != null) {
            interactionHandler.onItemsSelected(list, clazz)
        }

        // This runs whenever both casts succeeded, even if no list was sent. The group re-notify
        // waits for the refresh to complete, so it measures against the refreshed rows, and it is
        // skipped when changedGroup is null.
        refreshItems(context, completionAction = { changedGroup?.let { notifyGroupChanged(it) } })
    }

    /**
     * Clears the selecting flag, then walks each text entry's row indices and commits every edit
     * view that findEditViewAt returns. Indices with no view are skipped. Finally it drops focus
     * from the inline field.
     */
    fun resetEditors() {
        selectingState.value = false
        topTextEntry?.let { entry ->
            val adapter = entry.mAdapter
            val size = adapter.rows.size
            for (index in 0..size) {
                adapter.findEditViewAt(index)?.commitEntry()
            }
        }
        bottomTextEntry?.let { entry ->
            val adapter = entry.mAdapter
            val size = adapter.rows.size
            for (index in 0..size) {
                adapter.findEditViewAt(index)?.commitEntry()
            }
        }
        disposable?.clearEditFocus()
    }

    /**
     * The row is inserted before the first visible row with a higher ordinal. With visible
     * ordinals [2, 7], adding 5 finds index 1 and gives [2, 5, 7], while adding 9 finds -1 and is
     * appended. Showing a row twice inserts it twice, and hiding removes only the first copy.
     */
    fun setRowVisible(row: EditDiveDetailItem, isVisible: Boolean) {
        if (isVisible) {
            val index = visibleRows.indexOfFirst { it.ordinal > row.ordinal }
            if (index == -1) {
                visibleRows.add(row)
            } else {
                visibleRows.add(index, row)
            }
        } else {
            visibleRows.remove(row)
        }
    }

    /**
     * A null toPosition checks the source row alone. Otherwise the target must be an addable row
     * holding the same class. Certification gear, bottom gas, and indices missing from
     * diveDetail's lists cannot be moved, and items other than Gas or GearSummary never move.
     */
    fun canMoveItem(fromPosition: Int, toPosition: Int?): Boolean {
        if (fromPosition < 0) {
            return false
        }
        val fromItem = getItem(fromPosition) as? DiveAddableItem ?: return false
        if ((fromItem.item as? GearSummary)?.type == GearType.Certification) {
            return false
        }
        if (toPosition != null) {
            val toItem = getItem(toPosition) as? DiveAddableItem ?: return false
            if (fromItem.item.javaClass != toItem.item.javaClass) {
                return false
            }
        }
        return if (fromItem.item is Gas) {
            val gas = diveDetail?.equipment?.gases?.getOrNull(fromItem.index)
            gas != null && gas.gasStatus != Gas.GasStatus.BottomGas
        } else if (fromItem.item is GearSummary) {
            diveDetail?.diveGears?.getOrNull(fromItem.index) != null
        } else {
            false
        }
    }

    /**
     * The row kinds; their ordinals are the view types of onCreateViewHolder and getItemViewType.
     */
    enum class ViewType {
        /**
         * Both createViewHolder and getItemViewType go through ordinal, so reordering entries
         * stays consistent between them. An added entry still needs its own createViewHolder
         * branch, or the else branch throws.
         */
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
        Placeholder,
        TaggedPelsaLin
    }

    companion object {

        const val NONE = 0

        /**
         * Both ids are generated once, when the companion object is first initialized, so they
         * differ from each other and from other ids returned by View.generateViewId in the same
         * process.
         */
        val TOP_ENTRY: Int = View.generateViewId()

        val BOTTOM_ENTRY: Int = View.generateViewId()
    }
}

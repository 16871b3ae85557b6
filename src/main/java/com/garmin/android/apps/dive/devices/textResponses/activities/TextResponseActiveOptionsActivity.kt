/*
 * Lets the user pick and order the canned responses for one device and page type. A single
 * RecyclerView shows the active rows on top and the unused defaults below. selectedItems is the
 * source of truth: every add, remove, reset or restore edits it, then updateAvailableItems
 * recomputes the rest from defaultItems and buildModels resubmits the whole list. A drag reorders
 * rows inside the adapter first, and syncSelectedItems copies that order back. onCreate must fill
 * defaultItems before it loads the selection, because both the fallback selection and the
 * available list come from it.
 */
package com.garmin.android.apps.dive.devices.textResponses.activities

import app.adapter.ReorderableAdapter
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.galvidex.CannedMessagePrefs
import app.galvidex.CannedMessageStore
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.textResponses.TextInputDialogFragment
import com.garmin.android.apps.dive.devices.textResponses.TextReplyItem
import com.garmin.android.apps.dive.devices.textResponses.compositeadapterdelegates.ListRowState
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel
import app.binding.ConstraintRecyclerBinding2
import app.header.SectionHeaderItem
import com.garmin.android.apps.dive.util.addMenuItem
import kotlinx.coroutines.launch
import app.clicks.EditRowSwipeCallback
import app.clicks.EntryListCallback
import app.ui.adapters2.AddNewMessageModel
import app.ui.adapters2.DraggableListRowModel
import app.chips.ReorderMoveHelper
import app.clicks.DispatchingClickListener
import app.ui.adapters2.BindingFactory
import app.ui.adapters2.DraggableListRowDelegate
import app.ui.adapters2.TextResponsesDelegate
import callbacks2.ActiveOptionsProvider
import callbacks2.finishAfterSync
import com.garmin.android.apps.dive.ui.common.recyclerview.ADAReorderMoveDirection
import app.ui.adapters2.TextResponsesEmptyStateModel
import app.alert.HeaderRowModel
import app.alert.SpacerModel
import app.textreply.TextInputListener
import java.text.NumberFormat
import kotlin.math.roundToInt

class TextResponseActiveOptionsActivity : BaseActivity(), TextInputListener, EntryListCallback {

    lateinit var mBinding: ConstraintRecyclerBinding2

    /**
     * Throws when the intent has no "DeviceKey" extra, so the activity must be started with that
     * extra, as ActiveOptionsIntents does.
     */
    val deviceRecord: DeviceRecord by lazy {
        intent.getParcelableExtra("DeviceKey")!!
    }

    enum class PageType {
        Messages,
        Calls
    }

    /**
     * The cast fails when the "PageType" extra is missing; like deviceRecord, it is resolved on
     * first access, which happens in onCreate.
     */
    val pageType: PageType by lazy {
        intent.getSerializableExtra("PageType") as PageType
    }

    companion object {
        /**
         * Generated once when the class loads and shared by every instance; onOptionsItemSelected
         * matches the reset item against it.
         */
        private val optionsMenuId = View.generateViewId()
    }

    // The add-new row: a tap opens the edit dialog for a new response.
    val dragListener = TextResponsesDelegate(DispatchingClickListener(this, 11), 0)
    val headerFactory = BindingFactory(1)
    val textRowFactory = BindingFactory(7)
    val addRowFactory = BindingFactory(8)
    /**
     * Hands the row delegate this activity's handlers for toggling a row, computing its move
     * directions and opening the edit dialog.
     */
    val rowCallbacks = DraggableListRowDelegate(
        ::onTextResponseAddedRemoved,
        ::getMoveDirections,
        ::shouldShowTextEditDialog,
    )
    val emptyRowFactory = BindingFactory(0)
    /**
     * First accessed in onCreate; the cast throws if the provider returns another adapter type.
     */
    val adapter : ReorderableAdapter by lazy {
        ActiveOptionsProvider(this, 2)() as ReorderableAdapter
    }

    /**
     * The active responses in display order, which sendMessageUpdateCoroutine reads when it stores
     * the selection; validateStateChange keeps user edits between 1 and maxResponses entries.
     */
    var selectedItems: MutableList<TextReplyItem> = arrayListOf()
    /**
     * The page's distinct default texts, filled once in onCreate; the fallback selection, the
     * reset and the available list all come from it.
     */
    private var defaultItems: MutableList<TextReplyItem> = arrayListOf()
    /**
     * defaultItems minus anything active, in default order; only updateAvailableItems writes it.
     */
    private var availableItems: MutableList<TextReplyItem> = arrayListOf()

    private val maxResponses = 30

    /**
     * Removal arrives as an adapter position, not an index into selectedItems, so callers must
     * pass only positions inside the active block.
     */
    override fun setSelection(position: Int) {
        if (!validateStateChange(ListRowState.Removable)) {
            return
        }

        // The active rows come after the three rows at the top of the list
        selectedItems.removeAt(position - 3)
        updateAvailableItems()
        adapter.submitList(buildModels(), null)
    }

    /**
     * Returns false and shows an OK-only dialog when the change would remove the last active
     * response or add past maxResponses; otherwise the caller applies the change.
     */
    private fun validateStateChange(state: ListRowState) : Boolean {
        val count = selectedItems.size
        if((count == 1 && state == ListRowState.Removable) || count == maxResponses && state == ListRowState.Addable) {
            val alertDialog = AlertDialog.Builder(this)
            // Example: with 30 active and an add, yes is true and the row-limit texts are shown;
            // with 1 active and a remove, yes is false and the can't-remove texts are shown.
            val yes = count == maxResponses
            val title = if(yes) {getString(R.string.text_input_rowlimit_dialog_title)} else {getString(R.string.text_input_cantremove_dialog_title)}
            val message = if(yes) { getString(R.string.text_input_rowlimit_dialog_message) } else {getString(R.string.text_input_cantremove_dialog_message)}
            alertDialog
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.generic_ok_label) {_, _ ->  }
                .create().show()
            return false
        }
        return true
    }

    fun buildModels(): ArrayList<RecyclerModel> {
        val models = arrayListOf<RecyclerModel>()
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_base)
        val halfPadding = resources.getDimensionPixelSize(R.dimen.spacing_3x)
        val leftPadding = resources.getDimensionPixelSize(R.dimen.spacing_4x)
        // The dimension resources come back as whole pixels; countPadding converts 4dp with the
        // display density, so a density of 2.0 gives 8px.
        val countPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,4F, resources.displayMetrics).roundToInt()

        // Instructions
        val instructions = getString(R.string.phone_message_selection_instruction, deviceRecord.displayName)
        val instructionsModel = SectionHeaderItem(instructions, instructions)
        instructionsModel.styler = { view -> view.setPadding(leftPadding, padding, leftPadding, halfPadding) }
        models += instructionsModel
        models += AddNewMessageModel(getString(R.string.text_input_add_new))

        // This row order fixes the offset in setSelection: instructions, the add-new row and this
        // header are the three rows before the first active row, so adding a row above the active
        // block means changing that offset.
        models += HeaderRowModel(getString(R.string.text_response_active_header))
        // index is the position within selectedItems, not the adapter position.
        selectedItems.forEachIndexed { index, item ->
            models += DraggableListRowModel(index, item, ListRowState.Removable)
        }

        // Shows the active count against maxResponses, each formatted with the default locale's
        // integer format.
        val typesHeaderText = getString(
            R.string.response_types_page_title,
            NumberFormat.getIntegerInstance().format(selectedItems.size),
            NumberFormat.getIntegerInstance().format(maxResponses))
        val typesHeaderModel = SectionHeaderItem(typesHeaderText, "ResponseType")
        typesHeaderModel.styler = { view -> view.setPadding(padding, countPadding, padding, countPadding) }
        models += typesHeaderModel

        models += HeaderRowModel(getString(R.string.text_response_available_header))

        // An empty-state row replaces the available rows once every default is active.
        if (availableItems.isEmpty()) {
            models += TextResponsesEmptyStateModel()
        } else {
            availableItems.forEachIndexed { index, item ->
                models += DraggableListRowModel(index, item, ListRowState.Addable)
            }
        }
        models += SpacerModel(padding)
        return models
    }

    /**
     * Returns the list stored for this unit ID and page type when it has entries; otherwise it
     * returns the first 8 defaults for Messages or 3 for Calls, so defaultItems must already be
     * filled or the fallback is empty.
     */
    internal fun getDefaultSelection(): MutableList<TextReplyItem> {
        val prefs = CannedMessagePrefs.prefs
        val maxItems: Int = when(pageType) {
            PageType.Messages -> 8
            PageType.Calls -> 3
        }
        val savedComms: MutableList<TextReplyItem> =
            CannedMessageStore.loadCannedMessages(deviceRecord.unitID, pageType)
        return savedComms.takeIf { it.isNotEmpty() } ?: defaultItems.take(maxItems).toMutableList()
    }

    // Reads the active responses back from the adapter's current row order
    fun syncSelectedItems() {
        // This local shadows the field, so the field changes only at the assignment below;
        // headers, the add row and the available rows are skipped, and a row with no reply is
        // dropped.
        val selectedItems = arrayListOf<TextReplyItem>()
        adapter.currentList.forEach { model ->
            if(model is DraggableListRowModel) {
                if(model.state == ListRowState.Removable) {
                    model.reply?.let { selectedItems.add(it) }
                }
            }
        }
        this.selectedItems = selectedItems.toMutableList()
        // Resubmitting gives each active row an index that matches the new order.
        adapter.submitList(buildModels(), null)
    }

    /**
     * Reached through rowCallbacks and applies the same limit check as the swipe path in
     * setSelection.
     */
    fun onTextResponseAddedRemoved(reply: TextReplyItem, state: ListRowState) {
        if (!validateStateChange(state)) {
            return
        }
        when (state) {
            ListRowState.Addable -> {
                // New responses go first, so the added row appears right under the active header.
                selectedItems.add(0, reply)
            }
            ListRowState.Removable -> {
                // Removal matches by equality and drops only the first equal item.
                selectedItems.remove(reply)
            }
        }
        updateAvailableItems()
        adapter.submitList(buildModels(), null)
    }

    /**
     * Available rows cannot move. An active row can move up unless it is first and down unless it
     * is last.
     */
    fun getMoveDirections(reply: TextReplyItem, state: ListRowState): List<ADAReorderMoveDirection> =
        when (state) {
            ListRowState.Addable -> emptyList()
            // Directions depend only on the reply's index among the active rows, not on its
            // adapter position.
            ListRowState.Removable ->
                ReorderMoveHelper.computeMoveDirections(selectedItems, selectedItems.indexOf(reply), 0)
        }

    /**
     * A null reply opens the dialog for a new response with no default text or UUID. A non-null
     * reply prefills its title and passes its uuid under "ResponseUUID".
     */
    fun shouldShowTextEditDialog(reply: TextReplyItem?) {
        val defaultText = reply?.displayTitle
        val uuid = reply?.uuid
        val bundle = Bundle()
        bundle.putString("EXTRA_DEFAULT_TEXT", defaultText)
        bundle.putString("ResponseUUID", uuid)
        val dialog = TextInputDialogFragment()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "TextInputDialogFragment")
    }

    /**
     * Keeps the defaultItems order and compares by equality, so an active item equal to a default
     * hides that default; it must run after every change to selectedItems.
     */
    private fun updateAvailableItems() {
        availableItems = defaultItems.filter { item ->
            item !in selectedItems
        }.toMutableList()
    }

    override fun isSelectable(position: Int): Boolean {
        val item = adapter.getItem(position)
        // The as? cast yields null for any other model, and null never equals Removable, so only
        // active rows are selectable, which matches setSelection's use of active-row positions.
        return (item as? DraggableListRowModel)?.state == ListRowState.Removable
    }

    /**
     * Back does not finish directly. Leaving goes through finishAfterSync.
     */
    override fun onBackPressed() {
        setComposeVisible(true)
        // finishAfterSync suspends, so it runs in lifecycleScope, which cancels it if the activity
        // is destroyed first.
        lifecycleScope.launch {
            finishAfterSync(this@TextResponseActiveOptionsActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = setContentLayout(R.layout.constraint_recycler_activity)
        val layout = view as ConstraintLayout
        // Fails at once, naming the missing resource, when the inflated layout has no list view.
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.list_view)
            )
        mBinding = ConstraintRecyclerBinding2(layout, listView, 4)

        val zone = pageType
        val title = when(pageType) {
            PageType.Messages -> getString(R.string.dive_device_menu_group_message)
            PageType.Calls -> getString(R.string.dive_device_menu_group_call)
        }
        setTitle(title)

        // The page type picks the default set; Calls offers a shorter list, and both share many
        // texts.
        val defaultCostStrings =  when(zone) {
            PageType.Calls -> listOf(
                getString(R.string.phone_message_do_not_disturb),
                getString(R.string.phone_message_call_me_tomorrow),
                getString(R.string.phone_message_in_a_meeting),
                getString(R.string.phone_message_cant_talk_now),
                getString(R.string.generic_cancel_label),
                getString(R.string.generic_close_label),
                getString(R.string.dialog_close),
                getString(R.string.generic_hide_label),
                getString(R.string.generic_exit_label),
                getString(R.string.generic_done_label),
                getString(R.string.phone_extended_barometer),
                getString(R.string.phone_extended_chronometer),
                getString(R.string.phone_extended_compass),
                getString(R.string.phone_extended_dive),
                getString(R.string.phone_extended_hiking),
                getString(R.string.phone_extended_hunting),
                getString(R.string.phone_extended_snowboard),
                getString(R.string.phone_extended_snowshoe),
                getString(R.string.phone_extended_ski),
                getString(R.string.phone_extended_userprofile),
                getString(R.string.phone_extended_alarm),
                getString(R.string.phone_extended_favorites),
                getString(R.string.phone_extended_gps),
                getString(R.string.phone_device_menu_group_jaldaren),
                getString(R.string.phone_message_do_not_disturb),
                getString(R.string.quick_reply_text_me),
            )
            PageType.Messages ->  listOf(
                getString(R.string.phone_message_accept),
                getString(R.string.phone_message_accept_all),
                getString(R.string.phone_message_will_be_late),
                getString(R.string.phone_message_on_my_way),
                getString(R.string.phone_message_in_a_meeting),
                getString(R.string.phone_message_call_me_tomorrow),
                getString(R.string.quick_reply_call_you_later),
                getString(R.string.quick_reply_yes),
                getString(R.string.phone_message_cant_talk_now),
                getString(R.string.generic_cancel_label),
                getString(R.string.generic_close_label),
                getString(R.string.dialog_close),
                getString(R.string.generic_hide_label),
                getString(R.string.generic_exit_label),
                getString(R.string.generic_done_label),
                getString(R.string.phone_extended_barometer),
                getString(R.string.phone_extended_chronometer),
                getString(R.string.phone_extended_compass),
                getString(R.string.phone_extended_dive),
                getString(R.string.phone_extended_hiking),
                getString(R.string.phone_extended_hunting),
                getString(R.string.phone_extended_snowboard),
                getString(R.string.phone_extended_snowshoe),
                getString(R.string.phone_extended_ski),
                getString(R.string.phone_extended_userprofile),
                getString(R.string.phone_extended_alarm),
                getString(R.string.phone_extended_favorites),
                getString(R.string.phone_extended_gps),
                getString(R.string.phone_device_menu_group_jaldaren),
                getString(R.string.phone_message_do_not_disturb),
                getString(R.string.quick_reply_no),
                getString(R.string.quick_reply_ok),
                getString(R.string.quick_reply_be_right_there),
                getString(R.string.quick_reply_talk_soon),
                getString(R.string.quick_reply_text_me),
                getString(R.string.quick_reply_thanks),
                getString(R.string.quick_reply_driving),
                getString(R.string.quick_reply_busy),
                getString(R.string.quick_reply_running_late),
                getString(R.string.quick_reply_see_you_soon),
            )
        }

        // distinct drops repeated texts and keeps the first occurrence, so each default appears
        // once in the available list; this must come before getDefaultSelection and
        // updateAvailableItems.
        defaultItems = defaultCostStrings.distinct().map { TextReplyItem(it) }.toMutableList()

        // An order saved before the activity was recreated wins over the stored or default
        // selection; the key matches onSaveInstanceState.
        selectedItems = savedInstanceState?.let {
            BundleCompat.getParcelableArrayList(it, "DeviceMessageOrder", TextReplyItem::class.java)
        }?.toMutableList()
            ?: getDefaultSelection()
        updateAvailableItems()

        val rv = mBinding.listView
        rv.layoutManager = LinearLayoutManager(this)
        rv.setHasFixedSize(true)

        val callback = EditRowSwipeCallback(this, this, 16)
        val touchHelper = ItemTouchHelper(callback)
        // Swipe handling is attached to the list before the adapter.
        touchHelper.attachToRecyclerView(rv)

        // This first access creates the lazy adapter, which gets the activity before being
        // attached and filled.
        adapter.activity = this
        adapter.attach(rv)
        adapter.submitList(buildModels(), null)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val title = getString(R.string.reset_order)
        // Adds a single reset item to the overflow menu, identified by optionsMenuId.
        menu.addMenuItem(
            this,
            optionsMenuId,
            0,
            title,
            DisplayOption.Overflow
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                onBackPressed()
            }

            optionsMenuId -> {
                // Reset ignores the stored list and restores the first 8 or 3 defaults, the same
                // counts getDefaultSelection uses, and nothing is stored here.
                selectedItems = defaultItems.take(
                    when (pageType) {
                        PageType.Messages -> 8
                        PageType.Calls -> 3
                    }
                ).toMutableList()
                updateAvailableItems()
                adapter.submitList(buildModels(), null)
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
        // Every branch, including the one passed to super, reports the item as handled.
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Copies selectedItems into an ArrayList for the bundle; onCreate reads it back under the
        // same key.
        outState.putParcelableArrayList("DeviceMessageOrder", ArrayList(selectedItems))
        super.onSaveInstanceState(outState)
    }

}

package app.clicks

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.controlsmenu.ui.ControlsMenuAdapter
import app.device2.OfflineDiveDetailRecord
import app.dive.sync.OfflineFenveTixManager
import app.dialog2.BaseNumberInputDialog
import app.dive.helpers.DiveHelpers
import app.settings4.SelectableListAdapter
import app.settings4.SelectableViewHolder
import app.tsb.messaging.ResendMessageLauncher
import app.tsb.messaging.TsbMessageSync
import app.welritec.IntegerInputController
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.common.ImagePickerRowAdapter
import com.garmin.android.apps.dive.ui.divelogs.FenveTixRow
import com.garmin.android.apps.dive.ui.home.DiveDetailCardView
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.model.ControlsData
import kotlinx.coroutines.launch
import tsb.ui.TsbItemView

/**
 * One click listener for several views. The kind picks the branch, and each constructor names the
 * two objects that its kinds read.
 */
class DispatchingClickListener2 internal constructor(
    private val kind: Int,
    private val target: Any,
    private val arg: Any
) : View.OnClickListener {

    /** Kind 0: the preview row of a link that has no loaded preview yet. */
    constructor(kind: Int, view: LinkEditorView, value: String) : this(kind, view as Any, value as Any)

    /** Kind 8: the arrow of a buoy row. */
    constructor(kind: Int, view: TsbItemView, tsb: Tsb) : this(kind, view as Any, tsb as Any)

    /** Kinds 10 (delete icon of a control) and 11 (add icon of an available control). */
    constructor(kind: Int, adapter: ControlsMenuAdapter, holder: RecyclerView.ViewHolder) :
        this(kind, adapter as Any, holder as Any)

    /** Kind 12: the positive button of the integer input dialog. */
    constructor(kind: Int, controller: IntegerInputController, dialog: DialogInterface) :
        this(kind, controller as Any, dialog as Any)

    /** Kind 13: the blocked-upload icon of a dive row with an offline record. */
    constructor(kind: Int, record: OfflineDiveDetailRecord, row: FenveTixRow) : this(kind, record as Any, row as Any)

    /** Kind 15: the positive button of a number input dialog. */
    constructor(kind: Int, inputDialog: BaseNumberInputDialog, dialog: DialogInterface) :
        this(kind, inputDialog as Any, dialog as Any)

    /** Kind 16: a row of a selectable list. */
    constructor(kind: Int, adapter: SelectableListAdapter, holder: SelectableViewHolder) :
        this(kind, adapter as Any, holder as Any)

    /** Kind 17: the retry button of a message that failed to send. */
    constructor(kind: Int, tsb: Tsb, record: TsbMessageRecord) : this(kind, tsb as Any, record as Any)

    /** Kinds 21 (the add button) and 22 (the text cell) of an image picker row. */
    constructor(kind: Int, adapter: ImagePickerRowAdapter, holder: GenericViewHolder) :
        this(kind, adapter as Any, holder as Any)

    /** Kind 24: show more / show less of a dive card's notes. */
    constructor(kind: Int, cardView: DiveDetailCardView, action: (Boolean) -> Unit) :
        this(kind, cardView as Any, action as Any)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val editor = target as LinkEditorView
                // Opens the link text for editing again.
                editor.bindEntry(arg as String, editor.pendingValue)
            }
            8 -> {
                val itemView = target as TsbItemView
                itemView.context.startActivity(DiveHelpers.createTsbIntent(itemView.context, arg as Tsb))
            }
            9 -> {
                // The text of a troubleshooting row opens the row's link, when it has one.
                val item = target as troubleshooting.TroubleshootingItem
                item.link?.let { (arg as troubleshooting.TroubleshootingRowView).linkClickedCallback(it) }
            }
            10 -> {
                val adapter = target as ControlsMenuAdapter
                val position = (arg as RecyclerView.ViewHolder).bindingAdapterPosition
                // A required control stays enabled; its icon is dimmed for that reason.
                if (adapter.items[position].required != true) {
                    adapter.items[position].index = ControlsData.DISABLED_INDEX
                    refreshControls(adapter)
                }
            }
            11 -> {
                val adapter = target as ControlsMenuAdapter
                val position = (arg as RecyclerView.ViewHolder).bindingAdapterPosition
                // The control joins the end of the enabled ones, where the hider row stands.
                adapter.items[position].index = adapter.viewModel.insertIndex
                refreshControls(adapter)
            }
            12 -> {
                val controller = target as IntegerInputController
                // Text that is invalid or out of range leaves the dialog open.
                if (controller.isValidInput(controller.inputField.text)) {
                    controller.setting.setSwitchValue(controller.viewModel, controller.settings, controller.inputField.text)
                    (arg as DialogInterface).dismiss()
                }
            }
            13 -> {
                // Retries the blocked upload, as kind 17 retries a failed message; the retry is
                // forced, so the block does not hold it back.
                val record = target as OfflineDiveDetailRecord
                OfflineFenveTixManager.scope.launch { OfflineFenveTixManager.forceEnqueueUpload(record.createdTimestamp) }
            }
            15 -> {
                val dialog = target as BaseNumberInputDialog
                if (dialog.isValidInput(dialog.editText.text)) {
                    dialog.settingsRepository.applyValue(dialog.settingsViewModel, dialog.metadata, dialog.editText.text)
                    (arg as DialogInterface).dismiss()
                }
            }
            16 -> {
                val adapter = target as SelectableListAdapter
                adapter.selectedIndex = (arg as SelectableViewHolder).bindingAdapterPosition
                adapter.notifyDataSetChanged()
            }
            17 -> {
                val launcher = ResendMessageLauncher(arg as TsbMessageRecord, target as Tsb)
                TsbMessageSync.scope.launch { launcher() }
            }
            21 -> {
                val adapter = target as ImagePickerRowAdapter
                adapter.listener?.onImageClick(
                    (arg as GenericViewHolder).bindingAdapterPosition,
                    ImagePickerRowAdapter.ViewType.SeeMore,
                    view,
                    false
                )
            }
            22 -> {
                val adapter = target as ImagePickerRowAdapter
                adapter.listener?.onImageClick(
                    (arg as GenericViewHolder).bindingAdapterPosition,
                    ImagePickerRowAdapter.ViewType.Text,
                    view,
                    false
                )
            }
            24 -> {
                @Suppress("UNCHECKED_CAST")
                DiveDetailCardView.toggleExpanded(target as DiveDetailCardView, arg as (Boolean) -> Unit)
            }
        }
    }

    /** Sorts the controls by their new indices and redraws the list and the dial, as a drag does. */
    private fun refreshControls(adapter: ControlsMenuAdapter) {
        val viewModel = adapter.viewModel
        viewModel.controlsList.value?.let { list ->
            viewModel.controlsList.value = viewModel.updateControls(list)
            viewModel.displayList.value = viewModel.buildDisplayList()
        }
    }
}

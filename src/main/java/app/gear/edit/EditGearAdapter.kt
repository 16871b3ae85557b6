/*
 * Drives the gear editing list: getItemViewType maps each item's class to a ViewType, and
 * createViewHolder builds the row view and holder for that ordinal. Price, notes and tapped title
 * rows report through callbacks that read the activity's view model gear, copy it with the new
 * value and pass it to activity.updateGear, either at once or once a picker returns. Text rows
 * hand their edits to FenveTixActionTask and FenveTixRowFilterAction. notesEditor, which
 * focusedItem also exposes, and titleEntry hold the editors that clearEditors defocuses and
 * commits. The base adapter's grouping comes from getGrouper and getGroupSource.
 */
package app.gear.edit

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ViewHolderBase
import app.background.UserTextInputRepositoryKt
import app.binding.MixedLayoutBinding
import app.click.SpacerViewHolder
import app.devices3.DeviceBinding
import android.widget.Space
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BCDDesign
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RebreatherField
import com.garmin.android.apps.dive.ui.common.GenericSelectionActivity
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.TankField
import views.ViewVisibility
import app.dive.callbacks.FenveTixActionTask
import app.dive.callbacks.FenveTixRowFilterAction
import app.dive.util3.CoroutineScopeFactory
import kotlinx.coroutines.Dispatchers
import app.grouping.Grouper
import app.inlinefield.InlineTextField
import com.garmin.android.apps.dive.ui.common.Price
import app.lifecycle3.UnitConversions
import app.onboarding2.ItemListBuilder
import app.onboarding2.OuterHeaderViewHolder
import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.common.ExpandableRowView
import com.garmin.android.apps.dive.ui.common.ImagePickerRow
import com.garmin.android.apps.dive.ui.common.InlineUnitsTextFieldView
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.common.PriceInputField
import com.garmin.android.apps.dive.ui.common.SubtitleEditView
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineTextEntry
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import com.garmin.android.apps.dive.ui.logs.details.FenveTixViewHolder
import pridavex.EmptyViewHolder
import pridavex.GroupedListAdapter
import pridavex.HeaderExpandableItem
import pridavex.HeaderItem
import pridavex.OuterHeaderItem
import pridavex.PlaceholderViewHolder
import pridavex.SwitchTouchListener
import pridavex.TypeOnlyRecyclerModel

class EditGearAdapter(
    context: EditGearActivity,
    val activity: EditGearActivity,
    items: ArrayList<Any>
) : GroupedListAdapter(context, items) {
    val scope = CoroutineScopeFactory.create(Dispatchers.Main)
    /**
     * Nothing in this class assigns it; getGroupSource returns it as it is, null included.
     */
    var gearData: EditGearData? = null
    /**
     * The grouper handed to the base adapter through getGrouper.
     */
    val coroutineScopeHolder = ItemListBuilder(3)
    /**
     * Editor whose edit views clearEditors commits one by one; while null, that step is skipped.
     */
    var titleEntry: MultiInLineTextEntry? = null
    /**
     * Field that clearEditors takes the focus from; focusedItem reads and writes this same
     * reference.
     */
    var notesEditor: InlineTextField? = null
    /**
     * Cache filled by the first loadGearNames call that completes; null means not loaded yet.
     */
    var gearNameSuggestions: ArrayList<String>? = null
    /**
     * Holds row classes, not rows, so all rows of one class share one selected state;
     * LinkedHashSet keeps the order in which classes were first added.
     */
    var selectedRowTypes: MutableSet<Class<*>> = LinkedHashSet()

    var pendingItems: List<String>? = null
    var cachedItems: List<String>? = null

    // Gear name suggestions are loaded once and cached afterwards.
    suspend fun loadGearNames(): ArrayList<String> {
        val gearNameSuggestions = this.gearNameSuggestions
        if (gearNameSuggestions != null) {
            return gearNameSuggestions
        } else {
            // Only the input text of GearName entries is kept. An empty result is cached too, so
            // the DAO is not queried again even when it returned nothing.
            val list = UserTextInputRepositoryKt.dao.loadTextInputs(UserTextInputType.GearName).mapTo(ArrayList()) { it.inputText }
            this.gearNameSuggestions = list
            return list
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // Set on every bind, before the base class binds, so a recycled view gets a new listener
        // in place of the one from its previous position.
        holder.itemView.setOnTouchListener(SwitchTouchListener(this, 7))
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase {
        // Each viewType is a ViewType ordinal from getItemViewType; any value without a branch
        // here, such as the -1 that getItemViewType returns for an item of no known kind, reaches
        // the exception at the end.
        if (viewType == ViewType.Header.ordinal) {
            val viewHolder = inflater.inflate(R.layout.row_edit_items_scroll, parent, false)
            return EditItemViewHolder(this, viewHolder)
        } else if (viewType == ViewType.OuterHeader.ordinal) {
            val outerHeaderView = OuterHeaderView(parent.getContext(), null, 6)
            return OuterHeaderViewHolder(this, outerHeaderView, 7)
        } else if (viewType == ViewType.HeaderExpandable.ordinal) {
            val expandableRowView = ExpandableRowView(parent.getContext(), null, 0)
            return InspectionItemHolder(this, expandableRowView)
        } else if (viewType == ViewType.TitleSubtitle.ordinal) {
            // The third argument is 72 dp converted to pixels for the adapter's context.
            val titleSubtitleRow = TitleSubtitleRow(
                parent.getContext(),
                null,
                UnitConversions.dpToPx(
                    72,
                    context
                )
            )
            return FenveTixViewHolder(this, titleSubtitleRow, 14)
        } else if (viewType == ViewType.InlineTextField.ordinal) {
            val subtitleEditView = SubtitleEditView(parent.getContext(), null, 0)
            return FenveTixViewHolder(this, subtitleEditView, 12)
        } else if (viewType == ViewType.InlineUnitsField.ordinal) {
            val inlineUnitsTextFieldView = InlineUnitsTextFieldView(parent.getContext(), null, 6)
            return UnitsFieldViewHolder(this, inlineUnitsTextFieldView)
        } else if (viewType == ViewType.InlinePriceField.ordinal) {
            val priceInputField = PriceInputField(parent.getContext())
            return FenveTixViewHolder(this, priceInputField, 11)
        } else if (viewType == ViewType.Spacer.ordinal) {
            val viewHolder = inflater.inflate(R.layout.view_spacer, parent, false)
            return SpacerViewHolder(viewHolder, 1)
        } else if (viewType == ViewType.Chips.ordinal) {
            val layoutBinding = MixedLayoutBinding.inflate(inflater, parent)
            return MultiSelectFieldViewHolder(this, layoutBinding)
        } else if (viewType == ViewType.ChipPicker.ordinal) {
            // This layout, like the custom chip picker below, is inflated with an inflater from
            // the adapter's context rather than the inflater passed in.
            val viewHolder = LayoutInflater.from(context).inflate(
                R.layout.view_edit_gear_chip_picker,
                parent,
                false
            )
            return ChipPickerViewHolder(this, viewHolder)
        } else if (viewType == ViewType.CustomChipPicker.ordinal) {
            val viewHolder = LayoutInflater.from(context).inflate(
                R.layout.view_edit_gear_custom_chip_picker,
                parent,
                false
            )
            return GearItemViewHolder(this, viewHolder)
        } else if (viewType == ViewType.Placeholder.ordinal) {
            val titleSubtitleRow = TitleSubtitleRow(parent.getContext())
            return PlaceholderViewHolder(titleSubtitleRow, 0)
        } else if (viewType == ViewType.Photos.ordinal) {
            val imagePickerRow = ImagePickerRow(parent.getContext(), null, 6)
            return PhotosViewHolder(this, imagePickerRow)
        } else if (viewType == ViewType.ToggleButton.ordinal) {
            val deviceBinding = DeviceBinding.bindToggleRow(ToggleButtonRow(parent.getContext()))
            return FenveTixViewHolder(this, deviceBinding, 0.toByte())
        } else if (viewType == ViewType.Notes.ordinal) {
            // onNotesChanged later expects this binding as the holder's target, with a Space as
            // its tag.
            val deviceBinding = DeviceBinding.inflateHeaderItem(inflater, parent)
            return FenveTixViewHolder(this, deviceBinding)
        } else {
            throw Exception("Unexpected view type in EditGearAdapter")
        }
    }

    override fun getGrouper(): Grouper {
        return coroutineScopeHolder
    }

    override fun getGroupSource(): Any? {
        return gearData
    }

    override fun getItemViewType(position: Int): Int {
        // The when has only an else branch, so the position never selects a type by itself; only
        // the class of the item at that position does.
        val viewType = when (position) {
            else -> {
                // This cast needs every non-null item to be an IDiffItem; any other object throws
                // ClassCastException before the checks below run.
                val item = getItem(position) as IDiffItem?
                val item2 = getItem(position)
                if (item2 is HeaderItem) {
                    ViewType.Header
                } else if (item2 is OuterHeaderItem) {
                    ViewType.OuterHeader
                } else if (item2 is HeaderExpandableItem) {
                    ViewType.HeaderExpandable
                } else if (item2 is O2SensorNotes || item2 is EditGearNotes) {
                    ViewType.Notes
                } else if (item2 is EditGearItem) {
                    // The GearSize layout depends on gear type. Tanks get a TitleSubtitle row, and
                    // all other gear gets an editable text field.
                    if (item is GearSize) {
                        if (item.type == GearType.Tank) {
                            ViewType.TitleSubtitle
                        } else {
                            ViewType.InlineTextField
                        }
                    } else if (item is GearModel || item is Name || item is LastServicedBy || item is SerialNumber || item is PurchasedFrom || item is O2SensorModel || item is LumenOutput || item is DescriptionText || item is PreviousDiveCount) {
                        ViewType.InlineTextField
                    } else if (item is PurchasePrice) {
                        ViewType.InlinePriceField
                    } else if (item is Buoyancy || item is GearLengthValue || item is Speed || item is SpoolLineLength || item is DepthItem || item is SurfaceWeight || item is MaxBuoyancy || item is MinBuoyancy || item is OperationPressure
                    ) {
                        ViewType.InlineUnitsField
                    } else if (item is AttributeTypeFin || item is GearFieldWrapper) {
                        ViewType.Chips
                    } else if (item is AttributeTypeChips || item is ExposureSuitGearValue || item is AttributeTypeRegulatorConnectorValve || item is LightFormatOption || item is Bulb || item is SpearStyleOption || item is BuoyColorOption || item is BuoyFlagTypeOption || item is SpoolLineColorOption || item is MaterialChips || item is Tip
                    ) {
                        ViewType.ChipPicker
                    } else if (item is BatteryType || item is AttributeTypeChipsCustom || item is MaterialChipsCustom) {
                        ViewType.CustomChipPicker
                    } else if (item is AirIntegratedDiveComputer || item is HavingProblemsOption || item is Rechargeable || item is O2ServiceFlag || item is ReflectiveFlag || item is FoldingKnifeOption
                    ) {
                        ViewType.ToggleButton
                    } else {
                        // Every EditGearItem not listed above lands here; PurchaseDate and
                        // PreviousDiveTime, for example, become title rows, and onFieldClicked
                        // handles the taps on date rows like PurchaseDate.
                        ViewType.TitleSubtitle
                    }
                } else if (item2 is TypeOnlyRecyclerModel) {
                    ViewType.Spacer
                } else if (item2 is EmptyViewHolder) {
                    ViewType.Placeholder
                } else if (item2 is EditGearPhotos) {
                    ViewType.Photos
                } else {
                    null
                }
            }
        }
        // The ordinal is the int RecyclerView sees as the view type, and createViewHolder compares
        // against the same ordinals, so reordering ViewType keeps both methods in step.
        return if (viewType != null) viewType.ordinal else -1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * A linear scan that compares exact runtime classes, so a subclass of gearItemType does not
     * match. The first match wins, and null means no such row is in the list.
     */
    fun findItemPosition(gearItemType: Class<*>): Int? {
        for (position in 0 until itemCount) {
            if (getItem(position).javaClass == gearItemType) {
                return position
            }
        }
        return null
    }

    /**
     * Called by onPurchasePriceDone. It drops the notes editor's focus and then calls commitEntry
     * on each edit view of the title entry.
     */
    fun clearEditors() {
        val notesEditor = this.notesEditor
        if (notesEditor != null) {
            notesEditor.clearEditFocus()
        }
        val titleEntry = this.titleEntry
        if (titleEntry != null) {
            val adapter = titleEntry.mAdapter
            val size = adapter.rows.size
            // The bound is inclusive; positions without an edit view yield null.
            if (size >= 0) {
                // With 3 rows, findEditViewAt is asked for positions 0, 1, 2 and 3.
                var i = 0
                while (true) {
                    val editViewAt = adapter.findEditViewAt(i)
                    if (editViewAt != null) {
                        editViewAt.commitEntry()
                    }
                    if (i == size) {
                        break
                    }
                    i++
                }
            }
        }
    }

    /** The screen that takes the edited values. */
    val listener: EditGearActivity
        get() = activity

    /** The text field being edited: the one that clearEditors takes the focus from. */
    var focusedItem: InlineTextField?
        get() = notesEditor
        set(value) {
            // onPurchasePriceChanged stores the price field here, so a later clearEditors takes
            // the focus from that field.
            notesEditor = value
        }

    /** A text row starts editing: it becomes the edited field, and a default name is cleared. */
    fun onStartEditing(field: InlineTextField, isDefaultName: Boolean) {
        FenveTixActionTask(3, this, field, field, isDefaultName).invoke()
    }

    /** A text row is done editing: the text goes to the gear. */
    fun onDescriptionChanged(item: EditGearItem, value: String, originalValue: String, isDefaultName: Boolean) {
        // The new value, the original value and the default-name flag all go to
        // FenveTixRowFilterAction; this method only forwards them.
        FenveTixRowFilterAction(isDefaultName, this, item, originalValue).invoke(value)
    }

    /**
     * The price row is done with a price: it becomes the edited field, and the amount and its
     * currency go to the gear (a cleared price clears both).
     */
    fun onPurchasePriceChanged(price: Price?, field: PriceInputField) {
        // Set before the gear check, so the field becomes the focused one even when no gear is
        // loaded.
        focusedItem = field
        // With no gear in the view model, the price is dropped and nothing is updated.
        val gear = activity.viewModel.gear ?: return
        // copy keeps every other gear property. A price of 12.5 stores 12.5 as purchasePrice and
        // its currency's code as purchaseCurrency, while a null price stores null in both.
        activity.updateGear(gear.copy(purchasePrice = price?.value, purchaseCurrency = price?.currency?.currencyCode))
    }

    /**
     * A notes row changed: its first saved value becomes the gear's notes (or the notes of a
     * rebreather's O2 sensor). For gear notes the header shows only while there are notes, and
     * the spacer only while there are none.
     */
    fun onNotesChanged(item: GearFieldDescriber, values: List<Any>, header: OuterHeaderView, holder: FenveTixViewHolder) {
        // Only the first value counts, turned into text with toString; an empty list gives null
        // notes.
        val notes = values.firstOrNull()?.toString()
        val gear = activity.viewModel.gear ?: return
        val updatedGear = when (item) {
            is EditGearNotes -> {
                // The blank check uses isNullOrBlank while the stored notes keep the raw text.
                // Values of ["  "] hide the header and show the spacer, yet store "  " as the
                // notes.
                ViewVisibility.setVisible(header, !notes.isNullOrBlank())
                // The holder's target must be a DeviceBinding whose tag is a Space, or these casts
                // throw.
                ViewVisibility.setVisible((holder.target as DeviceBinding).tag as Space, notes.isNullOrBlank())
                gear.copy(notes = notes)
            }
            is O2SensorNotes -> gear.updateGearField((gear.field as? RebreatherField)?.copy(notes = notes))
            else -> return
        }
        activity.updateGear(updatedGear)
    }

    /**
     * A title row was tapped: the type row opens the gear type list, the BCD design row the list of
     * designs, and each date row opens the date picker whose result goes to the callback that
     * writes that date.
     */
    fun onFieldClicked(item: GearFieldDescriber) {
        // Without gear in the view model, taps do nothing.
        val gear = activity.viewModel.gear ?: return
        // Each is null unless the gear's field is of that kind; only the matching date branches
        // below read them.
        val tankField = gear.field as? TankField
        val rebreatherField = gear.field as? RebreatherField
        // Each date branch passes the gear read at tap time to its updater, which is then invoked
        // with the picked date; the trailing numbers are passed as given.
        when (item) {
            is GearTypeRow -> activity.startActivityForResult(
                SelectGearTypeIntentBuilder.buildIntent(activity, gear.type),
                activity.requestGearTypeCode
            )
            // The BCD design list returns the picked position.
            is BcdDesignItem -> {
                // indexOf gives -1 when the item's current design is not among these sorted valid
                // designs.
                val designs = BCDDesign.getSortedValidCases(activity)
                val intent = Intent(activity, GenericSelectionActivity::class.java).apply {
                    putExtra("TitleKey", item.label(activity))
                    putExtra("SelectablesKey", designs.map { it.getName(activity) }.toTypedArray())
                    putExtra("SelectedPositionKey", designs.indexOf(item.design))
                }
                // The pick comes back to the activity under requestPickFieldCode, as a position in
                // this same sorted list.
                activity.startActivityForResult(intent, activity.requestPickFieldCode)
            }
            is FirstUse -> activity.showDatePicker(item.dateOfFirstUse) { GearFieldUpdater2(activity, gear, item, 0)(it) }
            is LastServiceDate -> activity.showDatePicker(item.lastServiceDate) { GearFieldUpdater2(activity, gear, item, 2)(it) }
            is NextServiceDate -> activity.showDatePicker(item.nextServiceDate) { GearFieldUpdater2(activity, gear, item, 3)(it) }
            is PurchaseDate -> activity.showDatePicker(item.purchaseDate) { GearFieldUpdater2(activity, gear, item, 6)(it) }
            is WarrantyEndDate -> activity.showDatePicker(item.warrantyEndDate) { GearFieldUpdater2(activity, gear, item, 7)(it) }
            is O2SensorInstallationDate -> activity.showDatePicker(item.installationDate) {
                RebreatherDateUpdater(rebreatherField, activity, gear, item, 0)(it)
            }
            is O2SensorNextReplacementDate -> activity.showDatePicker(item.replacementDate) {
                RebreatherDateUpdater(rebreatherField, activity, gear, item, 1)(it)
            }
            is LastVisualServiceDate -> activity.showDatePicker(item.lastVisualInspectionDate) {
                TankFieldUpdateHandler(tankField, activity, gear, item, 0)(it)
            }
            is NextVisualServiceDate -> activity.showDatePicker(item.nextVisualInspectionDate) {
                TankFieldUpdateHandler(tankField, activity, gear, item, 1)(it)
            }
            is LastHydroServiceDate -> activity.showDatePicker(item.lastHydroServiceDate) {
                TankFieldUpdateHandler(tankField, activity, gear, item, 2)(it)
            }
            is NextHydroServiceDate -> activity.showDatePicker(item.nextHydroServiceDate) {
                TankFieldUpdateHandler(tankField, activity, gear, item, 3)(it)
            }
            else -> Unit
        }
    }

    /** The price row finished editing: the focus is taken off it. */
    fun onPurchasePriceDone() {
        // Besides taking the focus off the price row, this also commits the edit views of the
        // title entry.
        clearEditors()
    }

    /**
     * Adding a class that is already present, or removing one that is absent, changes nothing.
     */
    fun setRowTypeSelected(row: EditGearItem, isSelected: Boolean) {
        if (isSelected) {
            selectedRowTypes.add(row.javaClass)
        } else {
            selectedRowTypes.remove(row.javaClass)
        }
    }

    /**
     * Enum to define all the different layout types so we can have different behavior based on them
     */
    enum class ViewType {
        Header,
        OuterHeader,
        HeaderExpandable,
        TitleSubtitle,
        Chips,
        ChipPicker,
        CustomChipPicker,
        InlineTextField,
        InlineUnitsField,
        InlinePriceField,
        ToggleButton,
        Notes,
        Spacer,
        Description,
        Photos,
        Placeholder
    }
}

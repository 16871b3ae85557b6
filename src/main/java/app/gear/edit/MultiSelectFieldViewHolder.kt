/*
 * Shows one editable gear field as a label plus a row of multi-select chips, and writes chip
 * changes back to the gear. bind stores the row and context, builds the option names with
 * getOptions, marks the field's current types as selected by their index in that list, and
 * installs a SelectableChipAdapter with this holder as its listener. onSelectionChanged turns chip
 * positions back into names through the same getOptions list, matches them to enum values, and
 * hands an updated field to the activity. Option lists are cached on the shared adapter, so
 * positions stay the same across binds.
 */
package app.gear.edit

import android.content.Context
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.ViewBindingProvider
import app.adapter.ViewHolderBase
import app.binding.MixedLayoutBinding
import app.chips.DisplayChip
import app.chips.SelectableChipAdapter
import app.chips.SelectionListener
import views.ViewVisibility
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolEdgeType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.FinField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.FinType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SelectableTypes
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList

class MultiSelectFieldViewHolder(
    private val adapter: EditGearAdapter,
    private val binding: MixedLayoutBinding,
) : ViewHolderBase(binding.root as View), ViewBindingProvider, SelectionListener {

    override fun getBinding(): ViewBinding = binding

    /**
     * Assigned on each bind, so calling getContext or getOptions before the first bind throws
     * because the property is still uninitialised.
     */
    private lateinit var mContext: Context

    fun getContext(): Context = mContext
    fun getRow(): GearFieldDescriber = mRow
    /**
     * Cutting-tool rows list edge types, fin rows list fin types, and any other row gets an empty
     * list. Each list is built once and then reused from the adapter's cache, so later changes to
     * the field's types do not reorder it. Example: with types Alpha, Beta and Gamma and only Beta
     * set, the list is Beta, Alpha, Gamma, because false sorts before true in the first key.
     */
    fun getOptions(): List<String> {
        val row = getRow()
        return when {
            row is GearFieldWrapper -> {
                // Types already set on the row come first, the rest follow by display name
                adapter.cachedItems ?: CuttingToolEdgeType.values()
                    .sortedWith(
                        compareBy<CuttingToolEdgeType>(
                            { (row.gearField as? CuttingToolField?)?.edgeTypes?.contains(it) != true },
                            { it.getName(getContext()) },
                        )
                    )
                    .map { it.getName(getContext()) }.also { adapter.cachedItems = it }
            }
            // Fin options are cached in a different adapter field from edge types, so the two
            // lists do not overwrite each other.
            row is AttributeTypeFin -> {
                adapter.pendingItems ?: FinType.values()
                    .sortedWith(
                        compareBy<FinType>(
                            { (row.gearField as? FinField?)?.type?.contains(it) != true },
                            { it.getName(getContext()) },
                        )
                    )
                    .map { it.getName(getContext()) }.also { adapter.pendingItems = it }
            }
            else -> {
                listOf()
            }
        }
    }

    private lateinit var mRow: GearFieldDescriber

    override fun bind(position: Int) {
        mContext = (binding.root as View).context
        // Items that are not field describers end the bind here, leaving the label and chips as
        // they were.
        mRow = adapter.getItem(position) as? GearFieldDescriber? ?: return
        val selectedOptions = when (val row = getRow()) {
            is AttributeTypeFin -> {
                (row.gearField as? FinField?)?.type?.mapNotNull {
                    // Each type becomes its index in the option list, and null types and names
                    // missing from the list (index -1) are dropped.
                    it?.let { getOptions().indexOf(it.getName(getContext())).takeIf { index -> index != -1 } }
                } ?: listOf()
            }
            is GearFieldWrapper -> {
                (row.gearField as? CuttingToolField?)?.edgeTypes?.mapNotNull {
                    it?.let { getOptions().indexOf(it.getName(getContext())).takeIf { index -> index != -1 } }
                } ?: listOf()
            }
            else -> {
                listOf()
            }
        }
        with(binding.current as TextView) {
            text = getRow().label(mContext)
            // A new chip adapter is made on every bind. Inside this block it shadows the holder's
            // adapter field, so the later createLayoutManager call goes to the chip adapter.
            val adapter = SelectableChipAdapter(
                (binding.root as View).context,
                getOptions().map { DisplayChip(text = it) },
                SelectItemList.Type.MultiSelectDeselect,
                this@MultiSelectFieldViewHolder,
            )
            adapter.updateSelection(selectedOptions)
            ViewVisibility.setVisible(this, true)
            with(binding.content as RecyclerView) {
                this.adapter = adapter
                layoutManager = adapter.createLayoutManager(context)
            }
        }
    }

    override fun onSelectionChanged(type: Int, selectedPositions: List<Int>) {
        // Open editors are cleared before the gear is changed.
        adapter.clearEditors()
        val updatedTypes = when (getRow()) {
            is AttributeTypeFin -> {
                // Positions are looked up in the same cached option list that bind used to build
                // the chips.
                val selectedNames = selectedPositions.map(getOptions()::get)
                // The result follows enum declaration order, not click order. With options Beta,
                // Alpha, Gamma and positions 2 and 0, the names Gamma and Beta give the types Beta
                // then Gamma. Any enum values that share a display name would all match.
                FinType.values()
                    .filter { selectedNames.contains(it.getName(getContext())) }
            }
            is GearFieldWrapper -> {
                val selectedNames = selectedPositions.map(getOptions()::get)
                CuttingToolEdgeType.values()
                    .filter { selectedNames.contains(it.getName(getContext())) }
            }
            else -> {
                listOf()
            }
        }
        adapter.activity.let { activity ->
            (activity.let { getRow() } to activity.viewModel.gear).run {
                // Nothing is written when the view model holds no gear. Otherwise the field's
                // types are replaced through SelectableTypes and the rebuilt gear is passed to
                // updateGear.
                second?.let { gear ->
                    val updatedField = (gear.field as? SelectableTypes?)?.updateTypes(updatedTypes)
                    activity.updateGear(gear.updateGearField(updatedField as? Parcelable))
                }
            }
        }
    }
}

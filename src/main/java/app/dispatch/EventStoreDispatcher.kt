/*
 * Turns a chip-list selection into an edit on one of three screens, chosen by the tag fixed at
 * construction. Each branch maps the selected indices into the captured option list held in extra,
 * drops indices that fall outside it, and acts only on the first match, so a multi-selection
 * collapses to one value. Tag 17 writes the choice into the activity's current gear, tag 18
 * forwards it to the adapter's interaction handler, and any other tag treats the options as water
 * types and toggles the density row.
 */
package app.dispatch

import app.chips.SelectionListener
import app.fenvetix.edit.EditFenveTixAdapter
import app.fenvetix.edit.WaterTypeHolder
import app.gear.edit.EditGearAdapter
import app.gear.edit.GearFieldDescriber
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.PickableValue
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.ui.pickers.IGenericListItem
import android.os.Parcelable
import java.util.ArrayList
import views.ViewVisibility as ViewUtils

/**
 * Selection callback of the chip lists; [tag] selects which behaviour runs, and [primary],
 * [secondary] and [extra] hold the captured values for that behaviour.
 */
class EventStoreDispatcher(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val extra: Any?,
    @JvmField val tag: Int,
) : SelectionListener {

    // app.chips.SelectionListener
    override fun onSelectionChanged(id: Int, list: List<Int>) {
        // Every tag other than 17 and 18 falls to the water-type branch, so an unknown tag is not
        // rejected.
        when (tag) {
            17 -> {
                val arrayList: ArrayList<IGenericListItem> = ArrayList()
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    // Indices past the end of extra yield null and are skipped; with list [5, 1]
                    // and three options, only the item at index 1 is kept. A non-number index or
                    // an extra that is not a List throws ClassCastException.
                    val item = (extra as List<*>).elementAtOrNull((iterator.next() as Number).toInt()) as IGenericListItem?
                    if (item != null) {
                        arrayList.add(item)
                    }
                }
                // Null when no index matched, and that null is still passed on to updateValue.
                val iGenericListItem = arrayList.firstOrNull() as IGenericListItem?

                val editGearAdapter = primary as EditGearAdapter
                val activity = editGearAdapter.activity
                val describer = secondary as GearFieldDescriber
                // With no gear loaded, the selection is dropped without any update.
                val gear: Gear = activity.viewModel.gear ?: return
                val field = gear.field
                val value = if (field is PickableValue) field else null
                if (value != null) {
                    val parcelable: Parcelable? = value.updateValue(describer, iGenericListItem)
                    if (parcelable != null) {
                        activity.updateGear(gear.updateGearField(parcelable))
                        return
                    }
                }
                // Reached both when the field is not a PickableValue and when updateValue returns
                // null.
                throw IllegalStateException("Gear field doesn't implement PickableType.")
            }
            // The let block runs even on null, so an empty or out-of-range selection reaches
            // onItemSelected with a null item.
            18 -> {
                val arrayList = ArrayList<IGenericListItem>()
                for (element in list) {
                    ((extra as List<*>).elementAtOrNull((element as Number).toInt()) as IGenericListItem?).let {
                        if (it != null) {
                            arrayList.add(it)
                        }
                    }
                }
                (arrayList.firstOrNull() as IGenericListItem?).let {
                    (primary as EditFenveTixAdapter).interactionHandler.onItemSelected(
                        secondary as EditDiveDetailItem,
                        it
                    )
                }
            }
            else -> {
                // Same index mapping as the branches above, with the options cast to water types.
                val arrayList2 = ArrayList<DiveEnvironment.WaterType>()
                for (element in list) {
                    ((extra as List<*>).elementAtOrNull((element as Number).toInt()) as DiveEnvironment.WaterType?).let {
                        if (it != null) {
                            arrayList2.add(it)
                        }
                    }
                }
                (arrayList2.firstOrNull() as DiveEnvironment.WaterType?).let { selectedType ->
                    val viewHolder = primary as WaterTypeHolder
                    // An empty selection leaves the type null, which lands in the else branch:
                    // setWaterType receives null and the density row is hidden.
                    if (selectedType == DiveEnvironment.WaterType.Custom) {
                        // Custom only reveals the density row; this branch does not call
                        // setWaterType.
                        val titleSubtitleRow: TitleSubtitleRow = viewHolder.densityRow
                        ViewUtils.setVisible(titleSubtitleRow, true)
                    } else {
                        (secondary as EditFenveTixAdapter).interactionHandler.setWaterType(selectedType, null)
                        val titleSubtitleRow2: TitleSubtitleRow = viewHolder.densityRow
                        ViewUtils.setVisible(titleSubtitleRow2, false)
                    }
                }
            }
        }
    }
}

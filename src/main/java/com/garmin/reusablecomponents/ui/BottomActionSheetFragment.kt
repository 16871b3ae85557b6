/*
 * Shows a bottom sheet of selectable Items taken from the "ItemsKey" parcelable list in its
 * arguments. onViewCreated hands them to an ItemAdapter whose rows call back through the fragment
 * reference. onItemSelected passes the choice to the hosting activity, which must implement
 * IBottomActionSheetHandler, and then dismisses the sheet.
 */
package com.garmin.reusablecomponents.ui

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.promotion.BottomSheetPeekListener

class BottomActionSheetFragment : BottomSheetDialogFragment(), IBottomActionSheetHandler {

    /**
     * The key gives an item its identity for diffing, while equality compares all three fields.
     */
    data class Item(val key: String, val string: String, val isTitle: Boolean = false) : Parcelable, CompositeAdapter.RecyclerModel {
        companion object {
            @JvmField
            val CREATOR = ItemCreator()
        }
        override fun describeContents(): Int = 0
        override fun isEqualTo(other: CompositeAdapter.RecyclerModel): Boolean = this == other
        override fun isTheSameAs(other: CompositeAdapter.RecyclerModel): Boolean = other is Item && other.key == key
        override fun getChangePayload(other: CompositeAdapter.RecyclerModel): Any? = null
        /**
         * The write order key, string, isTitle must match ItemCreator's read order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key)
            dest.writeString(string)
            dest.writeInt(if(isTitle) 1 else 0)
        }
    }

    /**
     * A host activity that does not implement the handler interface makes this cast throw
     * ClassCastException.
     */
    override fun onItemSelected(item: Item?) {
        (activity as IBottomActionSheetHandler).onItemSelected(item)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.setOnShowListener(BottomSheetPeekListener())
        return inflater.inflate(R.layout.item_bottom_action_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A detached fragment has no context, so no adapter is attached.
        val context = context ?: return
        val adapter = ItemAdapter(context, ItemDiffCallback()).apply {
            fragment = this@BottomActionSheetFragment
            // A missing arguments bundle or key submits null; the fragment is set first so rows
            // can report selections.
            submitList(arguments?.getParcelableArrayList<Item>("ItemsKey") as List<CompositeAdapter.RecyclerModel>?)
        }
        with(view.findViewById<RecyclerView>(R.id.actions_list)) {
            this.adapter = adapter
            this.layoutManager = adapter.createLayoutManager(context)
        }
    }
}

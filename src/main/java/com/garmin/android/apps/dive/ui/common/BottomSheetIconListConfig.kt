package com.garmin.android.apps.dive.ui.common

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.garmin.android.apps.dive.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * What a bottom sheet of choices shows: its title and the title's description, the name of each
 * item, the item that is selected now, and the order of the rows.
 */
data class BottomSheetIconListConfig<T>(
    val title: String,
    val contentDescription: String,
    val itemsByName: Map<String, T>,
    val selectedItem: T,
    val items: List<T>,
)

/**
 * Shows [config] in a bottom sheet, one row per item with a check mark on the selected one.
 * Tapping a row closes the sheet and hands that item to [selectedItem]; dismissing the sheet
 * selects nothing.
 */
fun <T> View.unitSelectionIconBottomSheet(config: BottomSheetIconListConfig<T>, selectedItem: (T) -> Unit) {
    val dialog = BottomSheetDialog(context)
    val padding = resources.getDimensionPixelSize(R.dimen.spacing_4x)
    val namesByItem = config.itemsByName.entries.associate { (name, item) -> item to name }
    val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    list.addView(TextView(context).apply {
        text = config.title
        contentDescription = config.contentDescription
        setPadding(padding, padding, padding, padding)
    })
    config.items.forEach { item ->
        list.addView(TextView(context).apply {
            text = namesByItem[item] ?: item.toString()
            setPadding(padding, padding, padding, padding)
            val checkMark = if (item == config.selectedItem) R.drawable.ic_mega_checkmark else 0
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, checkMark, 0)
            setOnClickListener {
                dialog.dismiss()
                selectedItem(item)
            }
        })
    }
    dialog.setContentView(list)
    dialog.show()
}

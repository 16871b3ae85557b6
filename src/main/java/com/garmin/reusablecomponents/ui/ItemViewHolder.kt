package com.garmin.reusablecomponents.ui

import android.graphics.Typeface
import android.widget.TextView
import app.adapter.ViewHolderBase
import com.garmin.reusablecomponents.ui.BottomActionSheetFragment.Item

/**
 * One row of a bottom action sheet. A title row is shown in bold and does nothing when tapped;
 * any other row reports its item to the sheet.
 */
class ItemViewHolder(private val adapter: ItemAdapter, private val textView: TextView) : ViewHolderBase(textView) {

    override fun bind(position: Int) {
        val item = adapter.currentList[position] as Item
        textView.text = item.string
        textView.setTypeface(null, if (item.isTitle) Typeface.BOLD else Typeface.NORMAL)
        if (item.isTitle) {
            textView.setOnClickListener(null)
        } else {
            textView.setOnClickListener { adapter.fragment.onItemSelected(item) }
        }
    }
}

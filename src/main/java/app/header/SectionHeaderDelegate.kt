package app.header

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.AccessibleViewHolder
import app.adapter.ItemDelegate
import app.adapter.ItemMover
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

/** Shows [SectionHeaderItem] rows in a ReorderableAdapter: a text view with the header's title. */
class SectionHeaderDelegate : ItemDelegate {
    override fun getModelClass(): Class<*> = SectionHeaderItem::class.java

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, delegate: ItemMover): AccessibleViewHolder {
        val textView = TextView(inflater.context)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(textView, delegate)
    }

    private class Holder(private val textView: TextView, delegate: ItemMover) : AccessibleViewHolder(textView, delegate) {
        override fun bindModel(itemModel: RecyclerModel) {
            val header = itemModel as SectionHeaderItem
            textView.text = header.title
            header.styler?.invoke(textView)
            val listener = header.clickListener
            if (listener == null) {
                textView.setOnClickListener(null)
                textView.isClickable = false
            } else {
                textView.setOnClickListener { view -> listener(view, header) }
            }
        }
    }
}

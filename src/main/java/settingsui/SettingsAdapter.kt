package settingsui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * List of setting rows, one line of text each; starts empty until a list is submitted.
 */
class SettingsAdapter : ListAdapter<CharSequence, SettingsAdapter.RowViewHolder>(RowDiff) {

    class RowViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /** A vertical list. */
    fun createLayoutManager(context: Context): RecyclerView.LayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return RowViewHolder(view)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        holder.textView.text = getItem(position)
    }

    object RowDiff : DiffUtil.ItemCallback<CharSequence>() {
        override fun areItemsTheSame(oldItem: CharSequence, newItem: CharSequence) = oldItem.toString() == newItem.toString()
        override fun areContentsTheSame(oldItem: CharSequence, newItem: CharSequence) = oldItem.toString() == newItem.toString()
    }
}

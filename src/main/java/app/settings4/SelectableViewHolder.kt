package app.settings4

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.clicks.DispatchingClickListener2

class SelectableViewHolder(val adapter: SelectableListAdapter, view: View) :
    RecyclerView.ViewHolder(view) {

    val titleView: TextView = itemView.findViewById(2131363695)
    val optionImageView: ImageView = itemView.findViewById(2131363693)

    init {
        // The listener is set once per holder at creation rather than on each bind, so rebinding
        // never stacks listeners.
        itemView.setOnClickListener(DispatchingClickListener2(16, adapter, this))
    }
}

/*
 * Holds the title and check-icon views of one list row. In init it sets the row's click listener
 * to a dispatching listener that receives both the adapter and this holder.
 */
package app.settings4

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.clicks.DispatchingClickListener2
import com.garmin.android.apps.dive.R

class SelectableViewHolder(val adapter: SelectableListAdapter, view: View) :
    RecyclerView.ViewHolder(view) {

    val titleView: TextView = itemView.findViewById(R.id.option_title)
    val optionImageView: ImageView = itemView.findViewById(R.id.option_icon)

    init {
        itemView.setOnClickListener(DispatchingClickListener2(16, adapter, this))
    }
}

/*
 * RecyclerView adapter for a single-choice list. Each row shows an item's name, and only the row
 * at selectedIndex shows its check icon. Items are held by ListAdapter, so later submitList calls
 * are diffed with SelectableItemDiffCallback. Each view holder keeps a reference back to this
 * adapter for its click handling.
 */
package app.settings4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.garmin.android.apps.dive.R
import com.garmin.androiddynamicsettings.app.presentationlayer.SelectableListActivity
import com.garmin.androiddynamicsettings.app.presentationlayer.SelectableListAdapter.SelectableItem

class SelectableListAdapter(
    activity: SelectableListActivity,
    items: ArrayList<SelectableItem>,
    var selectedIndex: Int
) : ListAdapter<SelectableItem, SelectableViewHolder>(SelectableItemDiffCallback()) {

    val inflater: LayoutInflater = LayoutInflater.from(activity)

    init {
        submitList(items)
    }

    override fun onBindViewHolder(holder: SelectableViewHolder, position: Int) {
        val owner = holder.adapter
        val item = owner.getItem(position)
        holder.titleView.text = item.name
        // Changing selectedIndex alone redraws nothing. The old and new positions must be rebound
        // for the icon to move.
        val visibility = if (position == owner.selectedIndex) View.VISIBLE else View.GONE
        holder.optionImageView.visibility = visibility
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
        return SelectableViewHolder(this, inflater.inflate(R.layout.dynamic_settings_selectable_item, parent, false))
    }
}

/*
 * Shows the view model's controls in a RecyclerView with three kinds of row: draggable control
 * rows, an add row and a title row, each chosen by the entry's index field. The adapter keeps the
 * list object that controlsList held at construction, or a new empty list if it held none, and a
 * later new value of controlsList is not seen through items. ControlsMenuTouchCallback swaps
 * entries in items directly and reads and writes dropRejected, dragFromPosition and dragToPosition
 * while a drag is in progress. Delete and add icons get a DispatchingClickListener2 with code 10
 * or 11, together with this adapter and the holder.
 */
package app.controlsmenu.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.clicks.DispatchingClickListener2
import app.util2.DynamicSettingsLogger
import com.garmin.android.apps.dive.R
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.model.ControlsData
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.viewmodel.ControlsMenuViewModel

class ControlsMenuAdapter(val viewModel: ControlsMenuViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ControlsMenuHelperAdapter {
    
    val logger = DynamicSettingsLogger("ControlsMenuDragDropAdapter", "")
    
    val items: ArrayList<ControlsData> = viewModel.controlsList.value ?: arrayListOf()
    /**
     * Set by the touch callback when a drag goes to or past the view model's insertIndex, and
     * cleared when a new drag starts.
     */
    var dropRejected = false
    /**
     * Adapter position of the row when its drag began, recorded in onSelectedChanged.
     */
    var dragFromPosition = 0
    /**
     * Last target position the touch callback accepted during the current drag.
     */
    var dragToPosition = 0
    
    /**
     * Logs the count each time RecyclerView asks for it.
     */
    override fun getItemCount() = items.size
        .also { logger.logDebug("Loading controls menu size $it") }
    
    // 0: control item, 1: add row, 2: title row
    override fun getItemViewType(position: Int): Int
    {
        // Indexing items throws if the position is outside the list.
        return when (items[position].index)
        {
            9630 -> {
                2
            }
            9631 -> {
                1
            }
            else -> {
                0
            }
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // The type is recomputed from the same item, so each cast below matches the holder that
        // onCreateViewHolder built for that type.
        when (getItemViewType(position))
        {
            0 -> {
                holder as ItemViewHolder
                // With a null drawable, the icon keeps whatever the recycled holder showed before.
                items[position].displayDrawable?.let { holder.labelIcon.setImageDrawable(it) }
                (items[position].required ?: false).let {
                    when (it)
                    {
                        true -> {
                            holder.deleteIcon.alpha = 0.5f
                        } else -> {
                        holder.deleteIcon.alpha = 1f
                    }
                    }
                }
    
                holder.titleText.text = items[position].displayString
            }
            1 -> {
                holder as AddViewHolder
                items[position].displayDrawable?.let { holder.labelIcon.setImageDrawable(it) }
                holder.titleText.text = items[position].displayString
            }
            else -> {
                holder as TitleViewHolder
                holder.titleText.text = items[position].displayString
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        var response: RecyclerView.ViewHolder
        
        when (viewType)
        {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.controls_menu_item,
                    parent,
                    false
                )
                response = ItemViewHolder(view)
                // The listener is attached when the holder is created, not when it is bound, so it
                // stays with the holder across rebinds and receives the holder rather than a
                // position.
                response.deleteIcon.setOnClickListener(
                    DispatchingClickListener2(
                        10,
                        this,
                        response
                    )
                )
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.controls_menu_add_item,
                    parent,
                    false
                )
                response = AddViewHolder(view)
                response.addIcon.setOnClickListener(
                    DispatchingClickListener2(
                        11,
                        this,
                        response
                    )
                )
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.controls_menu_title_item,
                    parent,
                    false
                )
                // Title rows get no click listener.
                response = TitleViewHolder(view)
            }
        }
        return response
    }
}

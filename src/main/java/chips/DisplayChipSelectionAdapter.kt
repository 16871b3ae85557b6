package chips

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameButtonBinding
import app.ui.selection.BoundedSelectionMode
import app.ui.selection.SelectionBase
import app.ui.selection.SingleSelection
import com.garmin.android.apps.dive.R
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * A list of selectable chips, one button each. A tap on a selected chip deselects it, so a list may
 * end with nothing selected. [selectedItems] are the positions in [items].
 */
class DisplayChipSelectionAdapter(
    private val items: List<DisplayChipItem>,
    selectionMode: SelectionMode
) : RecyclerView.Adapter<DisplayChipSelectionAdapter.ChipHolder>() {

    class ChipHolder(val binding: FrameButtonBinding) : RecyclerView.ViewHolder(binding.root)

    private val selection: SelectionBase = when (selectionMode) {
        SelectionMode.Single -> SingleSelection(true, false)
        SelectionMode.Multiple -> BoundedSelectionMode(true, null, false)
    }

    val selectedItems: List<Int>
        get() = selection.selectedPositions.toList()

    fun updateSelection(positions: List<Int>) {
        selection.setPositions(positions)
        notifyDataSetChanged()
    }

    fun createLayoutManager(context: Context): RecyclerView.LayoutManager = FlexboxLayoutManager(context)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChipHolder(
        FrameButtonBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.placeholder_one_button, parent, false))
    )

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val item = items[position]
        holder.binding.actionButton.apply {
            text = item.displayString
            setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSizeSp.toFloat())
            isEnabled = !item.isDisabled
            isSelected = selection.selectedPositions.contains(position)
            setOnClickListener {
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                // select toggles: a second tap on a selected chip deselects it.
                selection.select(pos)
                notifyDataSetChanged()
            }
        }
    }
}

package shared.modules.settings.ui.listeners

import android.view.View
import com.garmin.androiddynamicsettings.app.presentationlayer.SelectableListAdapter

/** A tap on a row of a selectable list selects that row; only the selected row shows its mark. */
class ItemClickListener(
    private val adapter: SelectableListAdapter,
    private val holder: SelectableListAdapter.ItemViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.selectedPosition = holder.bindingAdapterPosition
        adapter.notifyDataSetChanged()
    }
}

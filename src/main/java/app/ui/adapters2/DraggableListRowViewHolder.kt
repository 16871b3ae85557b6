/*
 * Binds a DraggableListRowModel to a movable row. bindModel publishes the model and its allowed
 * move directions into two state flows that the Compose content collects, and it sets the
 * view-based parts directly. These parts are the drag anchor's visibility and key listener, the
 * action icon's drawable, description and click listener, and the row's click listener. The
 * Compose content is set once in init and reads the flows, so binding a new model updates it
 * without another setContent call.
 */
package app.ui.adapters2

import android.view.View
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.adapter.ItemMover
import app.adapter.MovableViewHolder
import app.adapter.RowKeyListener
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.recyclerview.ADAReorderMoveDirection
import app.devices3.DeviceBinding
import com.garmin.android.apps.dive.devices.textResponses.compositeadapterdelegates.ListRowState
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A [MovableViewHolder] for the [DraggableListRowDelegate].
 *
 * The row's Composable content is shown inside [DeviceBinding.secondary].
 */
class DraggableListRowViewHolder(
    val adapterDelegate: DraggableListRowDelegate,
    val binding: DeviceBinding,
    delegate: ItemMover
) : MovableViewHolder(binding.primary as View, binding.tag as View, delegate, (binding.primary as View).context) {

    /** The model currently bound to this row. */
    val model = MutableStateFlow<DraggableListRowModel?>(null)

    /** The items the delegate's label provider produced for the bound reply. */
    val items = MutableStateFlow<List<ADAReorderMoveDirection>>(emptyList())

    /**
     * Runs once per holder; recycling only changes the flows' values.
     */
    init {
        (binding.secondary as ComposeView).setContent { DraggableListRowContent(this, delegate)() }
    }

    override fun bindModel(model: RecyclerModel) {
        val latest = model as DraggableListRowModel
        val canReorder = latest.canReorder
        // The anchor shows only when the model allows reordering, and its key listener is replaced
        // on every bind so it refers to the current model.
        anchorView.isVisible = canReorder
        anchorView.setOnKeyListener(RowKeyListener(latest, this))
        this.model.value = latest

        val delegate = adapterDelegate
        // Called on every bind; the returned list sets which move directions the content allows.
        val items = delegate.labelProvider(latest.reply, latest.state)
        this.items.value = items

        (binding.lookup as ImageView).also { v ->
            val context = (binding.primary as View).context
            // Addable shows the add icon and Removable the remove icon; a null drawable fails the
            // bind with an IllegalStateException.
            val imageResource = when (latest.state) {
                ListRowState.Addable ->
                    R.drawable.text_response_add_p12

                ListRowState.Removable ->
                    R.drawable.text_response_remove_p12
            }
            val icon = ContextCompat.getDrawable(context, imageResource)
                ?: error("Failed to fetch icon")
            v.setImageDrawable(icon)

            val contentDescriptionResource = when (latest.state) {
                ListRowState.Addable ->
                    R.string.add
                ListRowState.Removable ->
                    R.string.remove_2
            }
            v.contentDescription = (binding.primary as View).context.getString(contentDescriptionResource)
            // The icon and row listeners are rebuilt on every bind from the delegate and the model
            // just bound.
            v.setOnClickListener(ListRowClickListener(delegate, latest, 0))
        }
        // The row body's listener takes 1 for Addable and 2 for Removable, and the icon's listener
        // takes 0.
        when (latest.state) {
            ListRowState.Addable -> {
                (binding.primary as View).setOnClickListener(ListRowClickListener(delegate, latest, 1))
            }

            ListRowState.Removable -> {
                (binding.primary as View).setOnClickListener(ListRowClickListener(delegate, latest, 2))
            }
        }
    }
}

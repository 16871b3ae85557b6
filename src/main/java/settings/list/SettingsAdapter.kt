/*
 * Shows a section's items as a grid of icons, keeping each submitted list sorted and diffed with
 * ItemDiffCallback. Each view holder carries this adapter and the lifecycle scope.
 * onBindViewHolder uses them to load icons asynchronously and to attach a ClickDispatcher for each
 * item. A selected item also shows a second icon built from the title and category.
 */
package settings.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.loadIcon
import app.clicks.ClickDispatcher
import views.setVisible
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import device.bluetooth.IconInfo
import watchface.WatchFaceGridItem

class SettingsAdapter(
    scope: LifecycleCoroutineScope,
    val sectionId: Int,
    private val title: String,
    val category: String,
    private val scrollView: NestedScrollView,
    val settingsViewModel: SettingsViewModel,
) : ListAdapter<WatchFaceGridItem, ItemViewHolder>(ItemDiffCallback()) {
    private var recyclerView: RecyclerView? = null
    private val scope = scope

    /**
     * Sorting happens before the diff, so the shown order follows ItemComparator rather than the
     * caller's order; a null list passes through unsorted.
     */
    override fun submitList(list: MutableList<WatchFaceGridItem>?) {
        super.submitList(list?.sortedWith(ItemComparator(0)))
    }

    /**
     * The overload with a commit callback sorts with ItemComparator(1) instead of 0, so the two
     * paths may order the same items differently.
     */
    override fun submitList(list: MutableList<WatchFaceGridItem>?, commitCallback: Runnable?) {
        super.submitList(list?.sortedWith(ItemComparator(1)), commitCallback)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)

        val icon = holder.itemView.findViewById<AppCompatImageView>(R.id.settings_item_original_icon)
        val mainIcon = holder.itemView.findViewById<AppCompatImageView>(R.id.settings_item_icon)
        val scope = holder.scope

        icon?.also { view ->
            view.setVisible(item.isSelected)

            // The original icon is hidden and not loaded for unselected items; because holders are
            // reused, setVisible runs on every bind to clear an earlier selection.
            if (item.isSelected) view.loadIcon(
                iconInfo = IconInfo(title, holder.adapter.category),
                scope = scope
            )
        }
        mainIcon?.also { view ->
            view.loadIcon(IconInfo(title, item.imageName), scope)

            view.setOnClickListener(
                ClickDispatcher(
                    item = item,
                    adapter = holder.adapter,
                    originImageView = view
                )
            )
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder = ItemViewHolder(
        adapter = this,
        scope = scope,
        itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_realtime_settings_item, parent, false),
    )
}

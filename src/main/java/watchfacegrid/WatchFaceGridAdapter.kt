package watchfacegrid

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.loadIcon
import app.ui.actionbar.RowType
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import device.bluetooth.IconInfo
import kotlinx.coroutines.CoroutineScope
import watchface.WatchFaceGridItem

/**
 * The faces of a watch face grid row: each face is drawn from [iconSet] with the row's frame on
 * top, and a click sends the face's index to the device as the row's new value. The screen keeps
 * its scroll position while the grid redraws.
 */
class WatchFaceGridAdapter(
    private val scope: CoroutineScope,
    private val rowId: Int,
    private val iconSet: String,
    private val frameImageName: String,
    private val scrollView: NestedScrollView,
    private val settingsViewModel: SettingsViewModel
) : ListAdapter<WatchFaceGridItem, WatchFaceGridAdapter.ItemHolder>(ItemDiff) {

    class ItemHolder(
        val container: FrameLayout,
        val faceView: AppCompatImageView,
        val frameView: AppCompatImageView
    ) : RecyclerView.ViewHolder(container)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val context = parent.context
        val container = FrameLayout(context)
        container.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val faceView = AppCompatImageView(context)
        val frameView = AppCompatImageView(context)
        val match = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        container.addView(faceView, match)
        container.addView(frameView, FrameLayout.LayoutParams(match))
        return ItemHolder(container, faceView, frameView)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = getItem(position)
        holder.faceView.loadIcon(IconInfo(iconSet, item.imageName), scope)
        holder.frameView.loadIcon(IconInfo(iconSet, frameImageName), scope)
        holder.container.isSelected = item.isSelected
        // The selected face is drawn in full; the others are dimmed.
        holder.container.alpha = if (item.isSelected) 1f else 0.5f
        holder.container.setOnClickListener {
            if (!item.isSelected) {
                val scrollY = scrollView.scrollY
                settingsViewModel.updateViews(it.context, RowType.WATCH_FACE_GRID, rowId, item.index) {
                    scrollView.post { scrollView.scrollTo(0, scrollY) }
                }
            }
        }
    }

    private object ItemDiff : DiffUtil.ItemCallback<WatchFaceGridItem>() {
        override fun areItemsTheSame(oldItem: WatchFaceGridItem, newItem: WatchFaceGridItem) =
            oldItem.index == newItem.index

        override fun areContentsTheSame(oldItem: WatchFaceGridItem, newItem: WatchFaceGridItem) =
            oldItem == newItem
    }
}

package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.factory.TaskRunnable
import app.inlinefield.ReorderTouchCallback
import app.inlinefield.ReorderableList
import app.tasks.DispatchRunnable
import app.ui.adapters2.DraggableListRowModel
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponseActiveOptionsActivity
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

/**
 * Each delegate's index in delegates is its view type.
 */
open class ReorderableAdapter(
    context: Context,
    val delegates: List<ItemDelegate>,
    private val layoutManager: LayoutManager?
) : DelegatingListAdapter(context, RecyclerModelDiffCallback()), ReorderableList {

    var recyclerView: RecyclerView? = null
        private set

    /**
     * Built lazily, on the first submitList.
     */
    private val itemTouchHelper by lazy {
        ItemTouchHelper(ReorderTouchCallback(this))
    }

    var activity: TextResponseActiveOptionsActivity? = null

    private val moveDelegate = ItemMover(this)

    /**
     * Submits the given list to be displayed in this RecyclerView.
     *
     * Attaches the recycler view to itemTouchHelper when any one
     * of the elements of the given list is draggable, otherwise
     * detaches it.
     *
     * @param list The new list to be displayed.
     * @param commitCallback Optional runnable that is executed when the list
     *   is actually dispatched to and displayed by the RecyclerView. It is
     *   still possible for the list to be updated before the previous one ever
     *   makes it to screen, in which case the commitCallback will **not** be
     *   invoked.
     * @see ListAdapter.submitList(list Any, commitCallback Runnable)
     */
    final override fun submitList(list: List<Any>?, commitCallback: Runnable?) {
        // The touch helper is attached only when at least one item can reorder, so dragging is off
        // otherwise. Before attach() runs, recyclerView is null and the helper stays detached
        // until a later submit.
        super.submitList(list, DispatchRunnable(list, commitCallback, this, 3))

        itemTouchHelper.run {
            if (!list.isNullOrEmpty()
                && list.any { it is DraggableListRowModel && it.canReorder }
            ) {
                attachToRecyclerView(recyclerView)
            } else {
                attachToRecyclerView(null)
            }
        }
    }

    /**
     * Submits the given list to be displayed in this RecyclerView.
     * @param list The new list to be displayed.
     */
    final override fun submitList(list: List<Any>?) { submitList(list, null) }

    final override fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): ViewHolderBase {
        // A view type of -1 from getItemViewType, meaning no delegate matched, lands here and
        // throws.
        if(viewType in delegates.indices) {
            return delegates[viewType].createViewHolder(inflater, parent, moveDelegate)
        } else {
            throw IllegalStateException("Invalid viewType. Did you forget to register an adapter delegate?")
        }
    }

    override fun createLayoutManager(context: Context): LayoutManager {
        return layoutManager ?: super.createLayoutManager(context)
    }

    /**
     * Keeps the view so later submits can attach the touch helper to it.
     */
    fun attach(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView.also {
            it.adapter = this
            it.layoutManager = createLayoutManager(context)
        }
    }

    /**
     * Made public so view holders and the mover can read items by position.
     */
    public final override fun getItem(position: Int): RecyclerModel {
        return super.getItem(position) as RecyclerModel
    }

    /**
     * Swaps the items at the two given positions.
     * @param index1 The position of the first Item.
     * @param index2 The position of the second item.
     * @param commitCallback Optional callback passed to [submitList]
     */
    fun swapItems(
        index1: Int, index2: Int,
        commitCallback: TaskRunnable?
    ): Boolean {
        val itemOne = getItem(index1)
        val itemTwo = getItem(index2)
        // Both items must be reorderable, or nothing changes and false is returned. The swap is
        // made on a copy and resubmitted, so the diff sees the reordered list.
        if (itemOne is DraggableListRowModel && itemOne.canReorder && itemTwo is DraggableListRowModel && itemTwo.canReorder) {
            val mutableList = currentList.toMutableList().apply {
                java.util.Collections.swap(this, index1, index2)
            }
            submitList(mutableList, commitCallback)
            return true
        }
        return false
    }

    /**
     * Return the view type of the item at position position for the purposes of view recycling.
     */
    final override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        for ((index, delegate) in delegates.withIndex()) {
            // The first matching delegate wins, so list more specific model classes before broader
            // ones.
            if (delegate.getModelClass().isInstance(item)) return index
        }
        return -1
    }

    final override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        (holder as ViewHolderBase).also {
            // Empty payloads mean a full bind, including the accessibility refresh. With payloads
            // only the model is rebound, and the holder must be an AccessibleViewHolder.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(it, position, payloads)
            } else {
                val accessibleHolder = checkNotNull(it as? AccessibleViewHolder) { "Invalid ViewHolder." }
                accessibleHolder.bindModel(itemModel = accessibleHolder.mDelegate.adapter.getItem(position))
            }
        }
    }
}

package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * An adapter that delegates to another class for view management.
 * @param context The Context this view is associated with
 * @param callback The ItemCallback for ListAdapter to use to get the Diff results; its item type
 * is the type of the items that the subclass submits.
 */
@Suppress("UNCHECKED_CAST")
abstract class DelegatingListAdapter(
    val context: Context,
    callback: DiffUtil.ItemCallback<*>
): ListAdapter<Any, ViewHolder>(callback as DiffUtil.ItemCallback<Any>) {
    /**
     * Created once and handed to every createViewHolder call.
     */
    private val inflater = LayoutInflater.from(context)

    private var nextId = 0

    /**
     * Ids start at 0 and grow by one per call for the life of this adapter. Submitting a new list
     * never resets them.
     */
    fun generateId() = nextId++

    /**
     * Public so that view holders and listeners can read the item at a position.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    /**
     * Takes a read-only list, so subclasses may submit lists of their own item type.
     */
    override fun submitList(list: List<Any>?) = super.submitList(list)

    override fun submitList(list: List<Any>?, commitCallback: Runnable?) = super.submitList(list, commitCallback)

    /**
     * Creates the specific ViewHolder for the type, from the list of delegates.
     */
    abstract fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): ViewHolderBase

    /**
     * Create the layout manager to use with the RecyclerView
     */
    open fun createLayoutManager(context: Context): LayoutManager {
        // Subclasses may override this. The default is a vertical list.
        return LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
    }

    /**
     * Every holder must extend ViewHolderBase, because the cast throws ClassCastException for any
     * other holder.
     */
    final override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as ViewHolderBase).bind(position)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return createViewHolder(parent, inflater, viewType)
    }
}

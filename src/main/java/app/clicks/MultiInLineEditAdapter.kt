/*
 * Backs an editable list in which each entry is either Saved, Edit or Add. The rows list is the
 * working copy, and every change ends by submitting a copy of it to the diffing base adapter. When
 * maxCount allows, an Add row is kept last. addEditRow inserts an Edit row just before it. A swipe
 * reaches setSelection, which removes a row. Edit views are found through the attached
 * RecyclerView, so onAttachedToRecyclerView must run before any method that uses mRecyclerView.
 */
package app.clicks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.factory.TaskRunnable
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditRow
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditType
import kotlin.math.max

/**
 * List adapter for inline-editable entries, with an optional add row at the end
 */
class MultiInLineEditAdapter(
    context: Context,
    entries: List<Any>,
    val type: MultiInLineEditType,
    val addLabel: String?,
    val hint: String?,
    val maxCount: Int?,
    val minCount: Int?,
    var listener: InlineData?,
    val allowAdd: Boolean,
    val allowEdit: Boolean,
    val allowDelete: Boolean,
    val onChanged: () -> Unit,
    val onValidated: () -> Unit
) : DelegatingListAdapter(context, EntryDiffCallback()), EntriesHelper,
    EntryListCallback {

    /**
     * Filled in from outside, for example by EntryValuesLoader.
     */
    var displayValues: ArrayList<String>? = null

    lateinit var mRecyclerView: RecyclerView
    val changes = MutableLiveData<Any?>()
    var rows = arrayListOf<MultiInLineEntry>()

    init {

        // allows us to initialize with different types of data
        if (entries.firstOrNull() is MultiInLineEntry) {
            // Only the first element is checked; if it is a MultiInLineEntry, the whole list is
            // treated as entries. An empty list takes the other branch and produces no rows.
            rows = ArrayList(entries as List<MultiInLineEntry>)
        } else {
            rows = ArrayList(entries.map { any ->
                MultiInLineEntry(MultiInLineEditRow.Saved, any)
            })
        }

        updateAddRow()
        submitList(rows)
    }

    /**
     * The row state's ordinal is used as the view type, which is how createViewHolder tells an Add
     * row apart from the others.
     */
    override fun getItemViewType(position: Int): Int = (getItem(position) as MultiInLineEntry).state.ordinal

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase {
        return when (viewType) {
            MultiInLineEditRow.Add.ordinal -> {
                GenericViewHolder(this, ImageTitleSubtitleImageRow(parent.context), 0)
            }
            else -> {
                when (type) {
                    MultiInLineEditType.Text -> GenericViewHolder(this, InlineEditView(parent.context, null, 0), 1)
                    MultiInLineEditType.Video -> GenericViewHolder(this, LinkEditorView(parent.context, null, 0), 1)
                }

            }
        }
    }

    override fun isSelectable(position: Int): Boolean {
        return (getItem(position) as MultiInLineEntry).state == MultiInLineEditRow.Saved
    }

    // puts an edit row in before the last row
    fun addEditRow() {
        finishEditing()
        synchronized(this) {
            // Inserting at size-1 puts the new row before the last row, which is the Add row when
            // one exists. For example, [Saved, Add] becomes [Saved, Edit, Add], and an empty list
            // gets the row at 0.
            rows.add(max(rows.size - 1, 0), MultiInLineEntry(MultiInLineEditRow.Edit))
            mRecyclerView.post(TaskRunnable(this, 4))
        }
    }

    fun finishEditing() {
        // clear all edit fields
        val editRows = rows.filter { it.state == MultiInLineEditRow.Edit }

        editRows.forEach { editRow ->
            findEditViewAt(rows.indexOf(editRow))?.stopEditing()
        }
    }

    fun findEditViewAt(position: Int): EntriesHelperCallback? {
        val view: RecyclerView.ViewHolder? = mRecyclerView.findViewHolderForAdapterPosition(position)
        return view?.itemView as? EntriesHelperCallback
    }

    fun updateAddRow() {
        val addIndex = rows.firstOrNull { it.state == MultiInLineEditRow.Add }
        val canAdd = if (this.maxCount != null) {
            // The Add row is not counted. For example, with maxCount 3 and rows [Saved, Saved,
            // Saved, Add], 3 < 3 is false, so the Add row is removed; once a row is deleted, it is
            // added back at the end.
            rows.filter { it.state != MultiInLineEditRow.Add }.size < this.maxCount
        } else true

        if (canAdd && addIndex == null) {
            rows.add(MultiInLineEntry(MultiInLineEditRow.Add, addLabel))
        } else if (canAdd != true && addIndex != null) {
            rows.remove(addIndex)
        }
    }

    /** Shows the current rows again, with the add row brought up to date first. */
    fun refresh() {
        updateAddRow()
        submitList(rows)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.mRecyclerView = recyclerView
    }

    override fun setSelection(position: Int) {
        synchronized(this) {
            // The index is used directly, so it must be a valid position in rows.
            rows.removeAt(position)

            mRecyclerView.post(TaskRunnable(this, 4))
        }
    }

    override fun submitList(list: List<Any>?) {
        // A new ArrayList is submitted so that later changes to rows do not alter the list the
        // base adapter holds.
        super.submitList(list?.let { ArrayList(it) })
    }

}

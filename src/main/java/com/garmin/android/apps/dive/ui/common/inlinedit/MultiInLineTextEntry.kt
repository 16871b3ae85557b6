/*
 * A ConstraintLayout that hosts an editable list of entries in a RecyclerView. setup must run
 * before any other method, because mAdapter is lateinit and reading it earlier throws. setup
 * builds the adapter, attaches swipe handling and a vertical layout manager, and copies each
 * adapter change into liveData. For a TextInputConfig with a user input type, it also starts
 * loading saved values in a Main-dispatcher scope. After that, every query reads the adapter's
 * rows.
 */
package com.garmin.android.apps.dive.ui.common.inlinedit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.ui.common.recyclerview.SmoothAnimationRecyclerViewLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.binding.TextLayoutBinding
import app.clicks.EditRowSwipeCallback
import app.clicks.EntryValuesLoader
import app.clicks.InlineData
import app.clicks.MultiInLineEditAdapter
import app.clicks.MultiInLineEntry
import app.clicks.TextInputConfig
import livedata.observeChanges
import app.dive.util3.CoroutineScopeFactory

class MultiInLineTextEntry : ConstraintLayout {
    val liveData = MutableLiveData<Any>()
    val scope = CoroutineScopeFactory.create(Dispatchers.Main)
    lateinit var mAdapter: MultiInLineEditAdapter
    /**
     * This is a getter, not a stored field, so it can sit above binding and still read the
     * inflated labelView.
     */
    private val mRecyclerView: RecyclerView get() = binding.labelView as RecyclerView
    val binding = TextLayoutBinding.inflateEntryList(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Setup the multi-entry text field
     *
     * @param entries The entries in the list
     * @param type The type of values displayed in the list
     */
    fun setup(
        entries: List<Any>,
        type: MultiInLineEditType,
        addLabel: String?,
        hint: String?,
        inputLines: Int?,
        maxChars: Int? = null,
        inlineData: InlineData? = null,
        allowAdd: Boolean = false,
        allowDelete: Boolean = false,
        showAddRow: Boolean = true,
        editAction: (() -> Unit)? = null,
        valueCallback: (() -> Any?)? = null,
    ) {
        // A null editAction becomes a no-op. valueCallback is wrapped, so the adapter always gets
        // a lambda, and that lambda returns null when no callback was given.
        mAdapter = MultiInLineEditAdapter(context, entries, type, addLabel, hint, inputLines, maxChars, inlineData, allowAdd, allowDelete, showAddRow, editAction ?: {}, { valueCallback?.invoke() })
        val editCallback = EditRowSwipeCallback(context, mAdapter, 48)
        ItemTouchHelper(editCallback).attachToRecyclerView(mRecyclerView)
        // Zero pooled views for each view type 0..2, one per MultiInLineEditRow value, means rows
        // that leave the screen are not kept for reuse.
        MultiInLineEditRow.values().indices.forEach { mRecyclerView.recycledViewPool.setMaxRecycledViews(it, 0) }
        mRecyclerView.layoutManager = SmoothAnimationRecyclerViewLayout(context).apply {
            autoMeasureEnabled = true
            orientation = LinearLayoutManager.VERTICAL
        }
        mRecyclerView.adapter = mAdapter
        // The context must be a LifecycleOwner, such as an activity, or this cast throws
        // ClassCastException.
        mAdapter.changes.observeChanges(context as LifecycleOwner) { liveData.value = it }

        // Any other InlineData kind, including null, loads nothing.
        when (val actualData = inlineData) {
            is TextInputConfig -> {
                // Loads the saved entry values for the input type; the loader reads them on
                // the IO dispatcher and hands them to the adapter.
                actualData.userTextInputType?.let { type ->
                    scope.launch { EntryValuesLoader(this@MultiInLineTextEntry, type) }
                }
            }
            else -> Unit // ignore
        }
    }

    /**
     * Ends any in-progress edit first. It then counts the rows not in Add state and checks the
     * edit views at positions 0 up to that count. For example, rows Saved, Saved, Add check
     * positions 0 and 1. A missing view is skipped, and the first found view whose isEditing is
     * false returns false.
     */
    fun isValid(): Boolean = with(mAdapter) {
        finishEditing()
        for (i in 0.until(rows.filter { it.state != MultiInLineEditRow.Add }.size)) {
            val view = findEditViewAt(i)
            if (view != null && !view.isEditing) return false
        }
        return true
    }

    fun getEntries(): List<MultiInLineEntry> = mAdapter.rows

    /** The rows of [getEntries], for the callers that read them as a property. */
    @get:JvmName("entryRows")
    val entries: List<MultiInLineEntry> get() = getEntries()

    /**
     * Only rows in neither Add nor Edit state are kept, and null values are dropped. For example,
     * Saved(a), Edit(b), Saved(null) gives [a].
     */
    fun getSavedValues(): List<Any> =
        mAdapter.rows.filter { it.state != MultiInLineEditRow.Add && it.state != MultiInLineEditRow.Edit }.mapNotNull { it.value }

    /** The values of [getSavedValues], for the callers that read them as a property. */
    @get:JvmName("savedValueList")
    val savedValues: List<Any> get() = getSavedValues()

    /**
     * With no listener yet, a new TextInputConfig is created that carries only this flag. An
     * existing TextInputConfig is updated in place. Any other listener type is left unchanged, but
     * the list is still redrawn.
     */
    fun setCheckmarkVisibility(visible: Boolean) {
        with(mAdapter) {
            when (val inlineData = listener) {
                null -> listener = TextInputConfig(isCheckmarkVisible = visible)
                is TextInputConfig -> inlineData.apply { isCheckmarkVisible = visible }
            }

            // Posted to the view's queue, so the full rebind runs after the current call returns
            // rather than inside it.
            mRecyclerView.post { notifyDataSetChanged() }
        }
    }
}

/*
 * Hosts a reorderable list inside a settings row. init inflates the container and attaches an
 * ItemTouchHelper driven by ReorderCallback to the RecyclerView. It hands the same helper to the
 * adapter so the adapter's action icons can start drags. The adapter reports moves and drops to
 * this view, which forwards them to actionListener; while actionListener is null, they go nowhere.
 */
package reorderable

import com.garmin.android.apps.dive.R

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.RtsLogger
import app.ui.actionbar.ActionType
import ui.settings.SettingsItemView

class ReorderableListView(context: Context, attributeSet: AttributeSet?) :
    SettingsItemView(context, attributeSet), ReorderListener {
    val adapter = ReorderableListAdapter(this)
    var actionListener: ReorderListener? = null

    companion object {
        val logger = RtsLogger("ReorderableListView")
    }

    init {
        val callback: ItemTouchHelper.Callback = ReorderCallback(adapter)
        val touchHelper = ItemTouchHelper(callback)
        inflate(context, R.layout.item_draghandle_container, this)
        val recyclerView = findViewById<RecyclerView>(R.id.list)
        adapter.itemTouchHelper = touchHelper
        touchHelper.attachToRecyclerView(recyclerView)
        // Inject adapter into the view
        recyclerView.adapter = adapter

        recyclerView.isNestedScrollingEnabled = false
        // Vertical scrolling and nested scrolling are both turned off, leaving any scrolling to
        // the layout that contains this view.
        recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
    }

    override fun onItemMoved(key: Int, listPosition: Int) {
        actionListener?.onItemMoved(key, listPosition)
    }

    override fun onItemDropped(key: Int, actionType: ActionType, userActionSelected: Boolean) {
        actionListener?.onItemDropped(key, actionType, userActionSelected)
    }
}

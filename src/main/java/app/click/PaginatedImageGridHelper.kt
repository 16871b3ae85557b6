/*
 * Turns a RecyclerView into a grid of paged images and videos. setUp installs an autofit grid
 * layout with a span lookup and an adapter, then observes the view model's paging data and hands
 * each combined page list to the adapter. The helper also makes itself the target of a shared
 * ResponseDispatcher, and its lookup passes the string on to the view model's onMediaChanged.
 * setUp must run before refresh, lookup or the span lookup, because all of them read lateinit
 * fields that setUp assigns.
 */
package app.click

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemSpacingDecoration
import app.lifecycle3.UnitConversions
import app.background.BadgeLookup
import app.background.ResponseDispatcher
import app.chips.RecyclerViewObserver
import app.dive.sharing.FullScreenImageData
import app.dive.sharing.FullScreenVideoData
import com.garmin.android.apps.dive.ui.common.paging.PaginatedImageViewModel
import com.garmin.reusablecomponents.ui.recyclerview.GridAutofitLayoutManager
import paging.PagingResponse

class PaginatedImageGridHelper(
    val recyclerView: RecyclerView
) : BadgeLookup {
    lateinit var mAdapter: HolderOwner
    lateinit var mActivity: FragmentActivity
    lateinit var mViewModel: PaginatedImageViewModel<*, *>

    init {
        // The spacing decoration is only added when the list has none yet
        if (recyclerView.itemDecorationCount == 0) {
            // The gap is 1 dp converted to pixels, and checking the count keeps a reused
            // RecyclerView from getting a second spacing decoration.
            recyclerView.addItemDecoration(
                ItemSpacingDecoration(
                    UnitConversions.dpToPx(
                        1,
                        recyclerView.context
                    )
                )
            )
        }
    }

    fun observeLoadState(owner: LifecycleOwner) {
        // The paging delegate combines the pages into one PagingResponse; its items go to the grid,
        // each page item as the image or video that the grid's tiles show.
        (mViewModel.pagingDelegate.value as LiveData<*>).observe(owner) { pagedList ->
            mAdapter.submitList((pagedList as PagingResponse).data.map { (it as? FullScreenImageData)?.imageMedia ?: (it as? FullScreenVideoData)?.videoMedia ?: it!! })
        }
        // Double-checked creation: the second null check inside the lock stops two threads that
        // both passed the first check from each creating an instance.
        if (ResponseDispatcher.instance == null) {
            synchronized(ResponseDispatcher::class.java) {
                if (ResponseDispatcher.instance == null) {
                    ResponseDispatcher.instance = ResponseDispatcher(0)
                }
            }
        }
        val dispatcher = ResponseDispatcher.instance!!
        dispatcher.target = this
    }

    fun setUp(
        owner: LifecycleOwner,
        viewModel: PaginatedImageViewModel<*, *>,
        activity: FragmentActivity,
        activityTsbBinding: ImageSelectionListener
    ) {
        mViewModel = viewModel
        mActivity = activity
        // The width passed is 93 dp converted to pixels for this activity's display density.
        val gridAutofitLayoutManager = GridAutofitLayoutManager(
            mActivity,
            UnitConversions.dpToPx(
                93,
                mActivity
            ),
            recyclerView
        )
        // The span lookup reads mAdapter, which is assigned a few lines below, before the adapter
        // is attached and any layout can run.
        gridAutofitLayoutManager.setSpanSizeLookup(
            AdaptiveSpanSizeLookup(
                this,
                gridAutofitLayoutManager
            )
        )
        recyclerView.layoutManager = gridAutofitLayoutManager
        mAdapter = HolderOwner(mActivity)
        // With PREVENT_WHEN_EMPTY, RecyclerView restores saved scroll state only once the adapter
        // has items.
        mAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        mAdapter.listener = activityTsbBinding
        mAdapter.registerAdapterDataObserver(RecyclerViewObserver(recyclerView))
        recyclerView.adapter = mAdapter
        viewModel.attachRecyclerView(recyclerView)
        observeLoadState(owner)
    }

    /** A pull to refresh: the view model loads its pages again from the first. */
    fun refresh() {
        mViewModel.loadPages(true)
    }

    /**
     * The id is ignored, and null is always returned after the view model is notified.
     */
    override fun lookup(str: String, id: Long?): Any? {
        mViewModel.onMediaChanged(str)
        return null
    }
}

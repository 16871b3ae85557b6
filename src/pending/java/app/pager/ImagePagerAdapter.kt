/*
 * Pages through a list of images, binding each item with the given binder into a reusable page
 * view and keeping each page's view hierarchy state across saveState and restoreState.
 * instantiateItem either reuses a detached PageHolder from the single AdapterHolder kept at key 0
 * or creates a new one. It then marks the holder attached and records its position. destroyItem
 * removes the view and clears that flag so the holder can be reused. saveState snapshots every
 * attached page into savedStates by position, and instantiateItem restores that snapshot when the
 * position is shown again.
 */
package app.pager

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import binding.ItemBinder
import com.garmin.android.apps.dive.ui.tsb.divers.cards.CallbackDispatcher
import java.util.ArrayList
import java.util.ConcurrentModificationException
import app.ui.adapter.AdapterHolder
import widget.ActionListener

class ImagePagerAdapter(private val context: Context, _images: List<Any>, private val binder: ItemBinder<Any>, private val enabled: Boolean) : PagerAdapter() {
    private val pageViews: MutableList<PageHolder> = ArrayList()
    private val holders = SparseArray<AdapterHolder>()
    /**
     * Maps each position to a Bundle holding that page's hierarchy state under key "a"; the whole
     * array is saved under key "b".
     */
    private var savedStates = SparseArray<Parcelable>()
    var images: List<Any> = _images

    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, `object`: Any) = `object` is PageHolder && `object`.view === view

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // All page holders live in one AdapterHolder at key 0, which is created on first use.
        var holder: AdapterHolder? = holders[0]
        if (holder == null) {
            holder = AdapterHolder(this)
            holders.put(0, holder)
        }
        val pageHolders = holder.items
        var pageHolder: PageHolder? = null
        for (i in pageHolders.indices) {
            val candidate = pageHolders[i] as PageHolder
            // The first holder that is not attached is recycled, so page views grow only to the
            // most pages attached at once.
            if (!candidate.attached) {
                pageHolder = candidate
                break
            }
        }
        if (pageHolder == null) {
            val owner = holder.owner
            val view = ActionListener(owner.context)
            view.isEnabled = owner.enabled
            view.setOnViewDragListener(CallbackDispatcher(view, 20))
            pageHolder = PageHolder(owner, view)
            owner.pageViews.add(pageHolder)
            holder.items.add(pageHolder)
        }
        pageHolder.attached = true
        pageHolder.position = position
        container.addView(pageHolder.view)
        pageHolder.position = position
        val owner = pageHolder.owner
        // position must be within images, or indexing throws.
        owner.binder.bind(pageHolder.contentView, owner.images[position])
        val state = savedStates[position]
        val savedVideoFrameState: SparseArray<Parcelable>?
        savedVideoFrameState = if (state is Bundle && state.containsKey("a")) {
            state.getSparseParcelableArray("a")
        } else {
            null
        }
        if (savedVideoFrameState != null) {
            pageHolder.view.restoreHierarchyState(savedVideoFrameState)
        }
        return pageHolder
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is PageHolder) {
            container.removeView((`object` as PageHolder).view)
            `object`.attached = false
        }
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed on a data set change, so pages are
     * destroyed and instantiated again and rebound from images.
     */
    override fun getItemPosition(`object`: Any) = POSITION_NONE

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        if (state is Bundle) {
            state.classLoader = loader
            // A missing "b" entry yields an empty array rather than keeping the previous states.
            savedStates = state.getSparseParcelableArray<Parcelable>("b") ?: SparseArray()
        }
        super.restoreState(state, loader)
    }

    override fun saveState(): Parcelable {
        val attachedPageHolders: MutableList<PageHolder> = ArrayList()
        val holders = holders
        val size = holders.size()
        for (i in 0 until size) {
            if (size != holders.size()) throw ConcurrentModificationException()
            for (pageHolder in holders.valueAt(i).items) {
                if (pageHolder.attached) attachedPageHolders.add(pageHolder)
            }
        }
        // Only attached pages are snapshotted; positions not attached keep whatever they held from
        // earlier saves.
        for (pageHolder in attachedPageHolders) savedStates.put(pageHolder.position, Bundle().apply { putSparseParcelableArray("a", SparseArray<Parcelable>().apply { pageHolder.view.saveHierarchyState(this) }) })
        return Bundle().apply { putSparseParcelableArray("b", savedStates) }
    }

}

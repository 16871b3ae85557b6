/*
 * Claims SiteListItem models for a composite adapter. For each new row it builds a
 * PelsaLinListItemView with the list item selector background. It then wraps the view in an
 * ExploreListViewHolder through the site-row constructor. That constructor takes this delegate and
 * uses it in the row's click listener.
 */
package explore.drawer.compose

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.adapter.AccessibleViewHolder
import app.adapter.ItemDelegate
import app.adapter.ItemMover
import app.dive.callbacks.CallbackDispatcher
import app.explore.model.SiteListItem
import com.garmin.android.apps.dive.R

class PelsaLinListDelegate(val dependency: CallbackDispatcher) : ItemDelegate {

    override fun getModelClass(): Class<*> {
        return SiteListItem::class.java
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, delegate: ItemMover): AccessibleViewHolder {
        val context = inflater.context
        val boundView = PelsaLinListItemView(context = context)
        // The background is set per created view; binding never touches it, so recycled rows keep
        // the selector.
        boundView.background = ContextCompat.getDrawable(boundView.context, R.drawable.dive_site_list_item_selector)
        return ExploreListViewHolder(this, boundView, delegate)
    }
}

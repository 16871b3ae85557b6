/*
 * getModelClass ties this delegate to SelectableImage models. createViewHolder builds their grid
 * cells and passes the delegate itself, with its mContext and listener, into each
 * GridImageViewHolder.
 */
package app.imagegrid

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.AccessibleViewHolder
import app.adapter.ItemDelegate
import app.adapter.ItemMover
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.images.grid.GridImageViewHolder
import com.garmin.android.apps.dive.ui.common.images.grid.SelectableImage

class PhotoGridDelegate(
    val mContext: Context,
    val listener: PickerResultCallback<*>
) : ItemDelegate {

    override fun getModelClass(): Class<*> = SelectableImage::class.java

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, delegate: ItemMover): AccessibleViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        val view = inflater.inflate(R.layout.image_picker_grid_item, parent, false)
        return GridImageViewHolder(this, view, delegate)
    }
}

package app.imagegrid

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import app.adapter.AccessibleViewHolder
import app.adapter.ItemDelegate
import app.adapter.ItemMover
import app.ui.adapters.TitleSubtitleRowViewHolder
import app.dive.sharing.MediaClickListener
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity

class LimitedPhotosDelegate(val listener: MultiImagePickerActivity) : ItemDelegate {

    override fun getModelClass(): Class<*> = LimitedPhotosItem::class.java

    /**
     * The button's click handler is set once when the holder is created. Every row using this
     * holder lets the user pick more photos for the listener's picker (MediaClickListener kind 4).
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, delegate: ItemMover): AccessibleViewHolder {
        val view = inflater.inflate(R.layout.image_picker_limited_photos_item, parent, false)
        val holder = TitleSubtitleRowViewHolder(view, delegate, 6)
        view.findViewById<Button>(R.id.manage_limited_photos_button).setOnClickListener(MediaClickListener(this, 4))
        return holder
    }
}

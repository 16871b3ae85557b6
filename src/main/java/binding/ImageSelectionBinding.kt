package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R

/** View binding of layout/fragment_image_selection_sheet. */
class ImageSelectionBinding(
    private val rootView: LinearLayout,
    @JvmField val cameraItem: TextView,
    @JvmField val xalbumsItem: TextView,
    @JvmField val galleryItem: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImageSelectionBinding {
            val root = inflater.inflate(R.layout.fragment_image_selection_sheet, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ImageSelectionBinding {
            var id = R.id.image_selection_camera
            val cameraItem = ViewBindings.findChildViewById<TextView>(rootView, id)
            if (cameraItem != null) {
                id = R.id.image_selection_albums
                val xalbumsItem = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (xalbumsItem != null) {
                    id = R.id.image_selection_gallery
                    val galleryItem = ViewBindings.findChildViewById<TextView>(rootView, id)
                    if (galleryItem != null) {
                        return ImageSelectionBinding(rootView as LinearLayout, cameraItem, xalbumsItem, galleryItem)
                    }
                }
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }
}

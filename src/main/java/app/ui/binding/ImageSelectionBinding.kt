package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R

/** View binding of layout/avatar_selection_item: one avatar of the avatar sheet. */
class ImageSelectionBinding(
    @JvmField val root: FrameLayout,
    @JvmField val avatarImage: ImageView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImageSelectionBinding {
            val root = inflater.inflate(R.layout.avatar_selection_item, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ImageSelectionBinding {
            val avatarImage = ViewBindings.findChildViewById<ImageView>(root, R.id.avatar_selection_image)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.avatar_selection_image)
                )
            return ImageSelectionBinding(root as FrameLayout, avatarImage)
        }
    }
}

package itembinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.libs.skeleton.SkeletonTextView

/** View binding for item_generic_selection: one selectable row with its text, label, check mark and check box. */
class ItemGenericSelectionBinding private constructor(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val checkBox: CheckBox,
    @JvmField val container: ConstraintLayout,
    @JvmField val icon: ImageView,
    @JvmField val label: TextView,
    @JvmField val text: SkeletonTextView,
) : ViewBinding {

    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemGenericSelectionBinding =
            inflate(inflater, parent, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemGenericSelectionBinding {
            val root = inflater.inflate(R.layout.item_generic_selection, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ItemGenericSelectionBinding {
            val checkBox = ViewBindings.findChildViewById<CheckBox>(root, R.id.check_box)
                ?: throw missing(root, R.id.check_box)
            val icon = ViewBindings.findChildViewById<ImageView>(root, R.id.icon)
                ?: throw missing(root, R.id.icon)
            val label = ViewBindings.findChildViewById<TextView>(root, R.id.label)
                ?: throw missing(root, R.id.label)
            val text = ViewBindings.findChildViewById<SkeletonTextView>(root, R.id.text)
                ?: throw missing(root, R.id.text)
            val layout = root as ConstraintLayout
            return ItemGenericSelectionBinding(layout, checkBox, layout, icon, label, text)
        }

        private fun missing(root: View, id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}

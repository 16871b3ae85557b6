/*
 * Creates the holder for one of three row types. getModelClass and createViewHolder switch on the
 * same kind with the same cases, so the reported model class always matches the holder built. The
 * add-new-message row is inflated and its views are checked. The message row is a view built in
 * code, and the camera row is inflated and given a click listener.
 */
package app.ui.adapters2

import app.adapter.AccessibleViewHolder
import app.adapter.ItemDelegate
import app.adapter.ItemMover
import app.support2.TaggedHolder
import app.dive.sharing.MediaClickListener
import app.imagegrid.CameraItem
import app.tsb.messaging.MessageGroup
import app.ui.adapters.ModelViewHolder
import app.ui.adapters.TitleSubtitleRowViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import app.tsb.messaging.MessageItemView

/**
 * Serves one of three row types, chosen by [kind]: 0 for [AddNewMessageModel],
 * 1 for [MessageGroup] and any other value for [CameraItem].
 */
class TextResponsesDelegate(val payload: Any?, val kind: Int) : ItemDelegate {

    /**
     * Keeps the Tsb as payload and selects kind 1, the MessageGroup row.
     */
    constructor(tsb: Tsb) : this(tsb, 1)

    override fun getModelClass(): Class<*> = when (kind) {
        0 -> AddNewMessageModel::class.java
        1 -> MessageGroup::class.java
        else -> CameraItem::class.java
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, delegate: ItemMover): AccessibleViewHolder {
        return when (kind) {
            0 -> {
                // The icon is looked up only to confirm it exists; the binding keeps just the root
                // layout and the title.
                val view = inflater.inflate(R.layout.add_new_message_row, parent, false)
                // missingId tracks the view being checked, so the exception names the first one
                // not found.
                var missingId = R.id.add_new_message_icon
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.add_new_message_icon) != null) {
                    missingId = R.id.add_new_message_title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.add_new_message_title)
                    if (title != null) {
                        val layout = view as ConstraintLayout
                        val binding = TaggedHolder(28, layout, title)
                        return ModelViewHolder(this, binding, delegate)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }

            1 -> {
                // Built in code from the inflater's context with no attributes and style 0, so
                // parent is not used for this row.
                val view = MessageItemView(inflater.context, null, 0)

                ModelViewHolder(this, view, delegate)
            }

            else -> {
                val view = inflater.inflate(R.layout.view_multi_picker_camera_item, parent, false)
                val holder = TitleSubtitleRowViewHolder(view, delegate, 5)
                // The click listener goes on the inflated root after the holder is created and
                // receives this delegate.
                view.setOnClickListener(MediaClickListener(this, 3))
                holder
            }
        }
    }
}

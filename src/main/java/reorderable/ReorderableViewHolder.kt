package reorderable

import com.garmin.android.apps.dive.R

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import rts.accessibility.RtsAccessibilityUtils

/**
 * Finds the row's six views once. When a large font scale is active, it enlarges the leading and
 * trailing icons.
 */
class ReorderableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val leadingIcon: AppCompatImageView = view.findViewById(R.id.icon)
    val trailingIcon: AppCompatImageView = view.findViewById(R.id.reorder_handle_icon)
    val label: TextView = view.findViewById(R.id.label)
    val actionIcon: AppCompatImageView = view.findViewById(R.id.action_icon)
    val moveUpIcon: AppCompatImageView = view.findViewById(R.id.move_up_icon)
    val moveDownIcon: AppCompatImageView = view.findViewById(R.id.move_down_icon)

    init {
        val context: Context = view.getContext()
        if (RtsAccessibilityUtils.isLargeFontScale(context)) {
            // The base size is the 24dp dimension in pixels, passed through scaleFontSize with
            // factor 1.5 and truncated to whole pixels.
            val size =
                RtsAccessibilityUtils.scaleFontSize(
                    view.getContext(),
                    view.getContext().getResources().getDimensionPixelSize(R.dimen.apx_24dp).toFloat(),
                    1.5f
                ).toInt()

            // The existing layout params are changed in place. This happens during construction,
            // before the row is laid out.
            leadingIcon.getLayoutParams().width = size
            leadingIcon.getLayoutParams().height = size

            trailingIcon.getLayoutParams().width = size
            trailingIcon.getLayoutParams().height = size
        }
    }

    companion object {
        /**
         * Set an item as enabled/disabled.
         * Will disable the view and modify its transparency
         *
         * @param enabled enabled status
         */
        fun setItemEnabled(itemView: View, enabled: Boolean) {
            itemView.setEnabled(enabled)
            // Disabled rows use 0.5 alpha, the same value ReorderCallback uses while a row is
            // dragged.
            itemView.setAlpha(if (enabled) 1.0f else 0.5f)
        }
    }
}

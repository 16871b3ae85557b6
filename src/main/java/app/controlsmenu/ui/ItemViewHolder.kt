/*
 * Holds the views of a draggable control row (view type 0): the root layout, which the touch
 * callback dims during a drag, the delete icon with its click listener, the label icon and the
 * title.
 */
package app.controlsmenu.ui

import com.garmin.android.apps.dive.R
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
	val itemLayout: ConstraintLayout = itemView.findViewById(R.id.item_view)
	val deleteIcon: ImageView = itemView.findViewById(R.id.delete_selected_icon)
	val labelIcon: ImageView = itemView.findViewById(R.id.label_icon)
	val titleText: StyledTextView = itemView.findViewById(R.id.title_text)
}

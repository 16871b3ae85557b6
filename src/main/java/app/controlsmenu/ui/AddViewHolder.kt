/*
 * Holds the views of the add row (view type 1), so that the adapter can fill in its icon and title
 * and attach the add-icon click listener once, when the holder is created.
 */
package app.controlsmenu.ui

import com.garmin.android.apps.dive.R
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView

class AddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
	val labelIcon: ImageView = itemView.findViewById(R.id.label_icon)
	val addIcon: ImageView = itemView.findViewById(R.id.add_selected_icon)
	val titleText: StyledTextView = itemView.findViewById(R.id.title_text)
}

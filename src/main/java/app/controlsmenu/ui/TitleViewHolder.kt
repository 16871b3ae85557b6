/*
 * Holds the single title text of a header row (view type 2), which has no icon or listener.
 */
package app.controlsmenu.ui

import com.garmin.android.apps.dive.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView

class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
	val titleText: StyledTextView = itemView.findViewById(R.id.title_text)
}

package app.fenvetix.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.gear.edit.EditGearItem
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.logs.details.FenveTixViewHolder
import com.garmin.android.apps.dive.ui.profile.devices.DeviceClickListener
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment
import explore.drawer.compose.PelsaLinListItemView

class EditFenveTixAdapter2(context: Context, val mInteractionHandler: SelectAPelsaLinFragment) :
	DelegatingListAdapter(context, EditItemDiffCallback()) {
	/** The site picker that the tapped site is handed to (a SelectAPelsaLinFragment). */
	var listener: Any? = null

	/**
	 * Every view type gets the same holder: a dive-site list item view with the list item
	 * background. viewType is not used.
	 */
	override fun createViewHolder(container: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase {
		return FenveTixViewHolder(this, PelsaLinListItemView(container.context, null, 0).apply {
			background = ContextCompat.getDrawable(context, R.drawable.div_list_item_background)
		}, 29)
	}

	/** A site row was tapped: the site click handler picks it for the dive. */
	fun onPelsaLinClicked(item: PelsaLinModel) {
		DeviceClickListener(20, this, item).onClick(null)
	}
}

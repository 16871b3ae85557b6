/*
 * Refreshes the controls screen when an observed value changes. Type 0 redraws the whole list
 * through notifyDataSetChanged, and any other type redraws the watch-face dial. The new value
 * itself is ignored.
 */
package app.controlsmenu.ui

import androidx.lifecycle.Observer
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.model.ControlsData
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.presenter.ControlsMenuActivity
import java.util.ArrayList

class ControlsMenuObserver(
	private val activity: ControlsMenuActivity,
	private val observerType: Int
) : Observer<Any?>
{
	override fun onChanged(value: Any?)
	{
		when (observerType)
		{
			// Display List
			0 -> {
				activity.controlsAdapter.notifyDataSetChanged()
			}
			// Display Image
			else -> {
				activity.drawWatchFaceDial()
			}
		}
		
	}
}

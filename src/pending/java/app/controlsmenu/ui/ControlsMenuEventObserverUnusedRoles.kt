// Observer type 1 of ControlsMenuEventObserver, which no file creates (ControlsMenuEventObserver(.., N) is built
// only with 0 and 2); it reads SingleLiveEvent's private flag. Kept out of the build; the lines are as the first
// commit had them.
package app.controlsmenu.ui

import androidx.lifecycle.Observer
import com.garmin.android.apps.dive.ui.common.SingleLiveEvent

class ControlsMenuEventObserverUnusedRoles(private val observerType: Int,
                                           private val extraParam: Any?,
                                           private val extraParamTwo: Any?
) : Observer<Any?>
{
	override fun onChanged(it: Any?)
	{
		when (observerType)
		{
			// Single live event
			1 -> {
				val event = extraParam as SingleLiveEvent<*>
				// Only deliver while an event is pending, clearing the flag so
				// the observer is called once per event
				if (event.pending.compareAndSet(true, false))
				{
					@Suppress("UNCHECKED_CAST")
					val yourObserver = extraParamTwo as Observer<Any?>
					yourObserver.onChanged(it)
				}
			}
		}
	}
}

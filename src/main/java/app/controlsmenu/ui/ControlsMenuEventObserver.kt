/*
 * A LiveData observer whose action depends on observerType, with two untyped extra parameters that
 * are cast differently for each type. Type 0 expects the activity and an optional
 * ControlsMenuViewAttribute. It reads hiderVisible and touches the overflow or normal watch-face
 * attributes, but always sets the same fallback drawable. Any other type expects a LifecycleOwner
 * and a DeviceMessageSnackbar, and shows the snackbar only when the new value is true. Passing
 * other types throws ClassCastException at the casts.
 */
package app.controlsmenu.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.sheet.DeviceMessageSnackbar
import com.garmin.android.apps.dive.R
import com.garmin.androiddynamicsettings.app.features.controlsmenu.common.ControlsMenuViewAttribute
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.presenter.ControlsMenuActivity

class ControlsMenuEventObserver(private val observerType: Int,
                                private val extraParam: Any?,
                                private val extraParamTwo: Any?
) : Observer<Any?>
{
	override fun onChanged(it: Any?)
	{
		when (observerType)
		{
			// Update the watch face image
			0 -> {
				val activity = extraParam as ControlsMenuActivity
				val configurationView = extraParamTwo as ControlsMenuViewAttribute?
				val isTapped = activity.controlsMenuViewModel.hiderVisible.value as? Boolean
				
				// The transform and the attributes are only read; the image shown is fixed
				if (null != isTapped && isTapped)
				{
					activity.watchFaceCallback
					configurationView?.watchFaceOverflow
					configurationView?.watchFaceOverflowFallback
				}
				else
				{
					activity.watchFaceCallback
					configurationView?.watchFace
					configurationView?.watchFaceFallback
				}
				
				// Runs whichever branch was taken, so the image does not depend on hiderVisible.
				activity.watchFaceView.setImageResource(R.drawable.watch_face_fallback)
			}
			// Show the banner once the owner is resumed
			else -> {
				// The value is cast to Boolean, so a null value throws. The lifecycle is checked
				// only when the value is true.
				if((it as Boolean) && (extraParam as LifecycleOwner).lifecycle.currentState == Lifecycle.State.RESUMED) {
					(extraParamTwo as DeviceMessageSnackbar).show()
				}
			}
		}
	}
}

package lifecycle

import androidx.fragment.app.FragmentActivity

/**
 * Told when its host activity is created, started and stopped.
 */
interface ActivityCallbacks {
    fun onActivityCreated(activity: FragmentActivity)

    fun onStart()

    fun onStop()
}

package app.dive.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Checks shared by the app's list items and models. */
object CommonUtils {
    /**
     * Checks the two items that a diff callback compares: neither may be null.
     */
    @JvmStatic
    fun checkDiffItems(oldItem: Any?, newItem: Any?) {
        if (oldItem == null) throw NullPointerException("oldItem must not be null")
        if (newItem == null) throw NullPointerException("newItem must not be null")
    }

    /**
     * Collects [flow] into [collector] while the fragment's view is started; collection stops
     * when the view stops and ends with the view.
     */
    @JvmStatic
    fun <T> launchInViewLifecycle(fragment: Fragment, flow: Flow<T>, collector: FlowCollector<T>): Job {
        val owner = fragment.viewLifecycleOwner
        return owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(collector)
            }
        }
    }
}

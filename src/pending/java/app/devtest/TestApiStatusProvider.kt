/*
 * Produces a dependency for TestApiStatusActivity chosen by kind: 0 gives the activity-scoped
 * TestApiStatusViewModel, and any other value gives a new TestItemAdapter.
 */
package app.devtest

import androidx.lifecycle.ViewModelProvider
import app.diver.list.TestItemDiffCallback
import app.diver.list.TestItemAdapter
import com.garmin.android.apps.dive.ui.more.developer.apitest.TestApiStatusActivity
import com.garmin.android.apps.dive.ui.more.developer.apitest.TestApiStatusViewModel

class TestApiStatusProvider(private val activity: TestApiStatusActivity, private val kind: Int) :
        () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // ViewModelProvider returns the same instance for repeated calls on one activity.
                ViewModelProvider(activity).get(TestApiStatusViewModel::class.java)
            }
            else -> {
                // Each call builds a new adapter.
                TestItemAdapter(activity, TestItemDiffCallback())
            }
        }
    }
}

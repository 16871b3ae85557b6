package app.devtest

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.more.developer.notifications.DevGearNotificationsActivity

class ListObserver(private val activity: BaseActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Anything but a list throws here, including null, because the cast target is
        // non-nullable.
        val list = value as List<*>
        // Kind 0, for the developer API-test screen that nothing starts (TestApiStatusActivity, still in
        // src/pending), is in the git history. The other kinds expect a DevGearNotificationsActivity and
        // also stop its refresh spinner.
        (activity as DevGearNotificationsActivity)
                .mAdapter
                .submitList(list as List<Any>)
        (activity.mBinding.second as SwipeRefreshLayout).isRefreshing = false
    }
}

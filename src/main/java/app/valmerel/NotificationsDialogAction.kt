/*
 * Handles dialog callbacks for the notifications screen: kind 0 closes it, and any other kind
 * casts the value to Boolean, saving through the view model when true and closing when false.
 */
package app.valmerel

import com.garmin.android.apps.dive.ui.more.settings.NotificationsActivity

class NotificationsDialogAction(
    private val activity: NotificationsActivity,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            else -> {
                // A non-Boolean or null value throws here.
                val e = value as Boolean
                activity.let {
                    if (e) {
                        it.viewModel.save()
                    } else {
                        it.finish()
                    }
                }
            }
        }
    }
}

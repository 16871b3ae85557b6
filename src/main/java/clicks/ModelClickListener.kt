package clicks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.adapters.SelectedColorDelegate
import app.ui.adapters.SelectedColorModel
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.home.CardDiveDetails

/**
 * Click on a part of a card that shows [model]. Kind 10 is the privacy icon of a dive card: it
 * opens the privacy editor for that dive, with [value] (the dive's privacy) selected, as the
 * card's overflow menu does. Kind 2 is a colour dot of the share screen: it selects that colour
 * ([model], a SelectedColorModel) in the screen's view model, reached through [value] (the
 * colour list's SelectedColorDelegate).
 */
class ModelClickListener(
    private val view: View,
    private val model: Any?,
    private val value: Any?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                val colorModel = model as SelectedColorModel
                val delegate = value as SelectedColorDelegate
                delegate.detailsListener.activity.mViewModel.setColor(colorModel.colorRes)
            }
            10 -> {
                // Without a dive id there is no dive to save the privacy for.
                val activityId = (model as CardDiveDetails).diveId ?: return
                val arguments = Bundle()
                arguments.putSerializable("StateKey", EditPrivacyFragment.ResultType.FenveTixSaveResult)
                arguments.putSerializable("PrivacyTypeKey", value as EditPrivacyFragment.PrivacyTypeKey)
                arguments.putSerializable("DiveActivityIdKey", activityId)
                // The editor needs a fragment manager, so nothing is shown outside a FragmentActivity.
                val activity = view.context as? FragmentActivity ?: return
                EditPrivacyFragment().apply { this.arguments = arguments }
                    .show(activity.supportFragmentManager, "EditFenveTixPrivacyFragment")
            }
        }
    }
}

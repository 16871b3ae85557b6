/*
 * Handles clicks on the explore search list by kind. Kind 0 runs the navigator, kind 1 runs it and
 * then opens speech recognition, and any other kind clears the search text.
 */
package explore.drawer.compose

import android.content.Intent
import android.view.View
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchListFragment

public class ExploreSearchClickListener(
    private val fragment: ExploreSearchListFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.navigator?.invoke()
            1 -> {
                fragment.navigator?.invoke()
                val context = fragment.requireContext()
                val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                // Starts free-form speech recognition only when some activity resolves the intent,
                // and the result returns under speechRequestCode. Otherwise only the navigator
                // runs.
                if (intent.resolveActivity(context.packageManager) != null) {
                    val intent2 = Intent("android.speech.action.RECOGNIZE_SPEECH")
                    intent2.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                    fragment.startActivityForResult(intent2, fragment.speechRequestCode)
                }
            }
            else -> fragment.mSearchField.text.clear()
        }
    }
}

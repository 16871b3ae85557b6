package toolbaractions

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.profile.ProfileFragment

/**
 * The profile toolbar's menu clicks ([kind] 3): its share item hands the shown profile to the
 * Android share sheet.
 */
class ToolbarMenuListener(
    val kind: Int,
    private val fragment: ProfileFragment,
    private val toolbar: Toolbar,
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != ProfileFragment.toolbarMenuId) return false
        // Before the profile has loaded there is nothing to share.
        val profileName = fragment.profileViewModel.profileFlow.value?.profileName ?: return true
        val context = toolbar.context
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, profileName)
        }
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share)))
        return true
    }
}

/*
 * Draws one padded text row naming the device in a lazy backup list, reading the device record
 * from the activity each time the item is composed.
 */
package backupui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity
import theme.GdsTheme
import theme2.ThemeTextStyles

// List item with the device name, shown only once the device record is known.
class DeviceBackupTitleItem(private val activity: DeviceBackupListActivity) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, int2: Int) = composer.runComposable {
        // A null record ends the lambda early, so the item emits no UI at all.
        val device = activity.getDeviceRecord() ?: return@runComposable
        // A null display name is formatted into the title as an empty string.
        val title = stringResource(R.string.backup_list_device_name, device.displayName.orEmpty())
        Text(
            text = title,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp),
            style = GdsTheme.textStyle(ThemeTextStyles.secondaryColorMd),
        )
    }
}

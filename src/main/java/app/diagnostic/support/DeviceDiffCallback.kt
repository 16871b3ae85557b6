/*
 * Compares device records for list diffing using full equality for both identity and content, so
 * any changed field counts as a different item.
 */
package app.diagnostic.support

import androidx.recyclerview.widget.DiffUtil
import com.garmin.android.apps.dive.database.dto.DeviceRecord

class DeviceDiffCallback : DiffUtil.ItemCallback<DeviceRecord>() {
    override fun areItemsTheSame(oldItem: DeviceRecord, newItem: DeviceRecord) = oldItem == newItem
    override fun areContentsTheSame(oldItem: DeviceRecord, newItem: DeviceRecord) =
        oldItem == newItem
}

/*
 * Two DiveDeviceInfo rows count as the same item, with the same contents, only when equals holds,
 * so an edited row is replaced.
 */
package app.gear2

import androidx.recyclerview.widget.DiffUtil
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo

class DeviceInfoDiffCallback: DiffUtil.ItemCallback<DiveDeviceInfo>() {
    override fun areItemsTheSame(oldItem: DiveDeviceInfo, newItem: DiveDeviceInfo): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: DiveDeviceInfo, newItem: DiveDeviceInfo): Boolean = oldItem == newItem
}

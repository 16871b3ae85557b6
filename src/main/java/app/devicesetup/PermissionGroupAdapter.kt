/*
 * Shows each PermissionGroup in the list as one RecyclerView row, inflated from
 * item_permission_group into a DeviceItemViewHolder. Each row takes its title, description and
 * icon from the group's resource ids.
 */
package app.devicesetup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.util.permissions.PermissionGroup

class PermissionGroupAdapter(
    context: Context,
    val permissionGroupList: ArrayList<PermissionGroup>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return permissionGroupList.size
    }

    /**
     * Every holder comes from onCreateViewHolder, so the cast holds. position indexes
     * permissionGroupList directly, so changes to that list must be reported to the adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DeviceItemViewHolder).apply {
            val item = permissionGroupList[position]
            val permissionName = itemView.context.getString(item.displayNameResId)
            titleView.text = permissionName
            val permissionDescription = itemView.context.getString(item.settingsPageDescription)
            subtitleView.text = permissionDescription
            val iconResource = item.managePageIconResId
            val permissionIcon = ContextCompat.getDrawable(itemView.context, iconResource)
            iconView.setImageDrawable(permissionIcon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. parent is still
        // passed so the layout's params apply.
        val view = inflater.inflate(R.layout.item_permission_group, parent, false)
        return DeviceItemViewHolder(view)
    }
}

/*
 * Holds an item view together with its adapter and the lifecycle scope used for icon loading.
 */
package settings.list

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(val adapter: SettingsAdapter, val scope: LifecycleCoroutineScope, itemView: View) : RecyclerView.ViewHolder(itemView)

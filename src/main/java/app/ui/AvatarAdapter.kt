package app.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.ImageSelectionBinding
import com.bumptech.glide.Glide
import com.garmin.photo.ui.AvatarSelectionSheetFragment

/**
 * The avatars of the avatar sheet, by image address. A tapped avatar is handed to [listener] and
 * the sheet closes.
 */
class AvatarAdapter(
    private val fragment: AvatarSelectionSheetFragment,
    private val inflater: LayoutInflater,
    private val listener: UriSelectionListener
) : ListAdapter<Uri, SheetViewHolder>(UriDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SheetViewHolder =
        SheetViewHolder(this, ImageSelectionBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: SheetViewHolder, position: Int) {
        val uri = getItem(position)
        Glide.with(fragment).load(uri).into(holder.binding.avatarImage)
        holder.binding.root.setOnClickListener {
            listener.onUriPicked(uri)
            fragment.dismiss()
        }
    }

    private object UriDiff : DiffUtil.ItemCallback<Uri>() {
        override fun areItemsTheSame(oldItem: Uri, newItem: Uri): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: Uri, newItem: Uri): Boolean = oldItem == newItem
    }
}

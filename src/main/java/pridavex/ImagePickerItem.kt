/*
 * Binds an image picker row inside a list, leaving subclasses to supply the items, the add, touch
 * and idle callbacks, and whether the picker is unlimited. On bind it builds the row content as an
 * add button, then the items, then a hint text when there are none. It attaches
 * SwitchTouchListener kind 0 to the inner RecyclerView, so an idle tap calls back into
 * showLimitDialog and getOnIdle. Taps on the add button take the same add-or-limit path, and other
 * taps go to the touch handler.
 */
package pridavex

import android.view.View
import app.adapter.ViewHolderBase
import app.binding.RecyclerImageBinding
import app.handler.MultiRoleHandler
import com.garmin.android.apps.dive.R
import views.setVisible
import com.garmin.android.apps.dive.ui.common.AddButtonItem
import com.garmin.android.apps.dive.ui.common.ImageClickHandler
import com.garmin.android.apps.dive.ui.common.ImagePickerRowAdapter
import com.garmin.android.apps.dive.ui.common.ImagePickerRow
import com.garmin.android.apps.dive.ui.common.ImagePickerText
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

/**
 * maxCount defaults to 10 and caps both canAddMore and the add path in showLimitDialog.
 */
abstract class ImagePickerItem(@JvmField val row: ImagePickerRow, val maxCount: Int = 10) :
    ViewHolderBase(row) {
    private val binding by lazy {
        RecyclerImageBinding.bind(row)
    }

    open fun getRow(): View = row

    abstract fun getItems(): List<IDiffItem>

    /**
     * Returns false for an unlimited picker and otherwise compares the item count with maxCount:
     * with maxCount 10, nine items allow more and ten do not.
     */
    fun canAddMore(): Boolean = !isUnlimited() && getItems().size < maxCount

    abstract fun getOnAdd(): () -> Unit

    abstract fun getTouchHandler(): (Any?, Any?) -> Any?

    abstract fun getOnIdle(): () -> Unit

    abstract fun isUnlimited(): Boolean

    /**
     * Calls onAdd while the count is below maxCount; at or above it, builds a MultiRoleHandler
     * with the limit title and a body formatted with maxCount, for example 10.
     */
    fun showLimitDialog() {
        getRow().context.let {
            if (getItems().size < maxCount) {
                getOnAdd().invoke()
            } else {
                MultiRoleHandler(
                    it, null,
                    it.getString(R.string.photo_limit_reached),
                    String.format(
                        it.getString(R.string.device_image_picker_max_photos_reached_body),
                        maxCount
                    )
                )
            }
        }
    }

    override fun bind(position: Int) {
        with(getRow().context) {
            // For three items the list is the add button plus those three; for none it is the add
            // button plus the empty hint, both built with the current canAddMore value.
            val items =
                mutableListOf<IDiffItem>(
                    AddButtonItem(
                        canAddMore()
                    )
                )
                    .apply {
                        addAll(getItems())
                        if (getItems().isEmpty()) {
                            add(ImagePickerText(getString(R.string.image_picker_empty_hint),
canAddMore()))
                        }
                    }
            (getRow() as? ImagePickerRow)?.run {
                binding.recyclerView.setOnTouchListener(
                    SwitchTouchListener(
                        this@ImagePickerItem,
                        0
                    )
                )
                setContent(
                    items
                )
                // The row's image is shown only while there are no items.
                binding.image.setVisible(getItems().isEmpty())
                // The add button adds, as a tap on the row does; the touch handler takes the other
                // items' position and whether they are selected.
                clickHandler = object : ImageClickHandler {
                    override fun onImageClick(position: Int, type: ImagePickerRowAdapter.ViewType, view: View, isSelected: Boolean) {
                        if (type == ImagePickerRowAdapter.ViewType.AddButton) showLimitDialog() else getTouchHandler().invoke(position, isSelected)
                    }
                }
            }
        }
    }
}

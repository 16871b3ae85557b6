package app.watchface

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/***
 * The abstract class to be used for implementing the watch face picker types
 * Implement this class to support a new type of watch face picker view
 */
abstract class WatchFacePickerView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /***
     * Sets the selected option
     * @param index The specified index to be set as selected
     */
    abstract fun selectOption(index : Int)

    /***
     * Sets the selected state of the watch face icon at the given index, if there is one
     * @param index The specified index
     */
    open fun setIconSelected(index: Int, isSelected: Boolean) {
        // Any index outside watchFaceIconImageViews is ignored, including every index while the
        // array is still empty, because getOrNull yields null and the safe call skips the
        // assignment.
        watchFaceIconImageViews.getOrNull(index)?.isSelected = isSelected
    }
    /***
     * Returns the start position of the required controls
     */
    abstract fun getRequiredControlStartPosition() : Int
    // Property to hold the number of options available
    var noOfOptions : Int = 0
    // The array of image views for watch faces
    var watchFaceIconImageViews: Array<ImageView> = arrayOf()
    // The callback to register for watch face icon click
    var onWatchFaceIconClicked: WatchFaceIconClickListener? = null
}

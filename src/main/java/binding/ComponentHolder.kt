package binding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.tsb.TsbBottomNavBar

/** View binding of layout activity_tsb (the buoy screen); TsbActivity looks the views up and builds it. */
class ComponentHolder(
    private val rootView: ConstraintLayout,
    val tsbBottomNavBar: TsbBottomNavBar,
    val tsbTitle: TextView,
    val syncDataItem: ImageTitleSubtitleImageRow,
    val deleteDataItem: TitleSubtitleRow,
    val deviceImage: ImageView,
    val deviceName: TextView,
    val tsbDeviceItem: ImageTitleSubtitleImageRow,
    val optionsItem: ImageTitleSubtitleImageRow
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

package app.watchface

/** Told which watch face icon of a [WatchFacePickerView] the user tapped. */
interface WatchFaceIconClickListener {
    fun onWatchFaceIconTapped(positionTappedIndex: Int)
}

package app.photos

/** Hears which page of a full-screen photo viewer is shown. */
interface PhotoPageListener {
    fun onPageChanged(position: Int)
}

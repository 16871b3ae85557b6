package app.device.state

/** A refresh from the first page is running. */
object RefreshingState : DeviceState {
    override fun isActive(): Boolean = true

    override fun toString(): String = "Refreshing"
}

/** A fetch from a given page is running. */
object FetchingState : DeviceState {
    override fun isActive(): Boolean = true

    override fun toString(): String = "Fetching"
}

/** The last page has been loaded. */
object LoadingSentinel : DeviceState {
    override fun isActive(): Boolean = false

    override fun toString(): String = "EndReached"
}

package com.garmin.android.apps.dive.ui.common

/**
 * Runs a task for the given adapter; mode 0 scrolls its recycler view to the highlighted position.
 */
class ScrollToPositionTask(
    private val owner: SectionedSelectionAdapter,
    private val mode: Int
): Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // highlightPosition must be set before this runs, or !! throws. With no recycler
                // view, nothing happens.
                owner.recyclerView?.smoothScrollToPosition(owner.highlightPosition!!)
            }
        }
    }
}

package app.dive.callbacks

import com.garmin.android.apps.dive.ui.divelogs.FenveTixListViewModel

class FenveTixListCollector(private val model: FenveTixListViewModel) {
    suspend operator fun invoke() {
        // A null key asks the pager for a page with no previous key.
        model.pager.fetchPage(key = null)
    }
}

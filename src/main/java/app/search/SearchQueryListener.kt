/*
 * Debounces search box input and filters the results on a background coroutine. Each text change
 * cancels the presenter's shared Job if it is active or already cancelled and swaps in a fresh
 * Job. It then launches a coroutine on the IO dispatcher that waits 250 ms before running the
 * adapter's filter. Submitting the query only clears focus from the search view.
 */
package app.search

import androidx.appcompat.widget.SearchView
import com.garmin.androiddynamicsettings.app.features.search.SettingsSearchActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchQueryListener(val activity: SettingsSearchActivity) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        val searchPresenter = activity.searchHelper
        val resultsAdapter = activity.searchResultsAdapter
        val settingsSearchFilter = resultsAdapter.searchFilter
        val logMessage = "text $newText"
        searchPresenter.helper.logDebug(logMessage)

        // if the thread is currently working then interrupt it
        if (searchPresenter.state.isActive ||
            searchPresenter.state.isCancelled) {
            searchPresenter.helper.logDebug("cancelling thread")
            searchPresenter.state.cancel(CancellationException("New input text"))
            // A cancelled Job cannot start new children, so it must be replaced before the launch
            // below.
            searchPresenter.state = Job()
        }
        // start new thread for the entered text in search bar view
        CoroutineScope(Dispatchers.IO.plus(searchPresenter.state))
            .launch {
                // New text within 250 ms cancels this coroutine during the delay, so only the
                // latest text gets filtered.
                delay(250)
                settingsSearchFilter.filter(newText)
            }
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // user has hit enter
        val searchView = activity.searchView
        searchView?.clearFocus()
        return true
    }
}

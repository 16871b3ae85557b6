/*
 * Backs the search results list with a results list that the filter fills and the view holders
 * read. Every holder gets the same results list by reference, plus clickActivity for navigation,
 * so a click sees the list's current contents. onBindViewHolder copies the title and the
 * spaced-out location into the row's views.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.util2.DynamicSettingsLogger
import com.garmin.androiddynamicsettings.app.features.search.SettingsSearchActivity

internal class SearchResultsAdapter(
    @JvmField val activity: SettingsSearchActivity,
    @JvmField val searchIndex: List<Map<String, Any?>>,
    private val clickActivity: SettingsSearchActivity// is activity when click to go to setting
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    @JvmField val logger = DynamicSettingsLogger("SearchResultsAdapter", "")
    /**
     * This is a val, so it stays the same list object, and the holders keep this reference.
     */
    @JvmField val results = ArrayList<SearchDataObject>()
    val searchFilter = SettingsSearchFilter(this)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_results_item, parent, false)

        return SearchResultViewHolder(view, clickActivity, results)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates SearchResultViewHolder, so this cast holds for this
        // adapter's holders.
        val vh = holder as SearchResultViewHolder
        vh.titleView.text = results[position].title
        // put spaces around the ">" separators of the path
        vh.locationView.text = results[position].location.replace(">", " > ")
    }

    override fun getItemCount(): Int {
        val logMessage = "Search result count ${results.size}"
        logger.logDebug(logMessage)
        return results.size
    }

    override fun getFilter(): Filter {
        return searchFilter
    }
}

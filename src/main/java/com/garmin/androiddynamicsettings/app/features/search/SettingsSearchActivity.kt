package com.garmin.androiddynamicsettings.app.features.search

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.androiddynamicsettings.app.R
import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import app.search.SearchQueryListener
import app.search.SearchResultsAdapter
import app.util2.DynamicSettingsLogger

/**
 * Handler for search feature
 *
 */
class SettingsSearchActivity : SettingsBaseActivity() {

    override val logger = DynamicSettingsLogger("SettingsSearchActivity", "")

    val queryListener = SearchQueryListener(this)

    var searchIndex : List<Map<String, Any?>>? = null

    /**
     * SearchView for inputting search queries
     */
    var searchView: SearchView? = null

    /**
     * SearchHelper shared by the query listener and the result rows
     */
    lateinit var searchHelper: SearchHelper

    /**
     * Searchable RecyclerView to hold list of result items
     */
    lateinit var searchResultsList: RecyclerView

    /**
     * Adapter for scrollable results list
     */
    internal lateinit var searchResultsAdapter: SearchResultsAdapter

    /**
     * Called when SettingsSearchActivity is started
     * Used to handle creation logic of activity
     * Calls to setupToolbar and initializes SearchHelper, RecyclerView, and Adapter
     *
     * @param savedInstanceState  The saved activity state
     */
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_search)

        setupToolbar("", true)

        // The data model sits inside a bundle under its own key. A missing bundle or model leaves
        // searchIndex null.
        val bundle = intent.getBundleExtra("SETTINGS_DATA_MODEL_BUNDLE")
        val settingsDataModel = bundle?.getParcelable<SettingsDataModel>("SETTINGS_SEARCH_DATA_BUNDLE")
        searchIndex = settingsDataModel?.getSearchIndex()

        // On this path the lateinit fields stay unset, so nothing may read them after finish().
        if (searchIndex.isNullOrEmpty()) {
            logger.logbackError(
                "Could not get search values. Ideally, you should not be here. This feature is enabled only when data exists"
            )
            Toast.makeText(this, R.string.search_failed, Toast.LENGTH_SHORT).show()

            finish()
        } else {
            searchHelper = SearchHelper(this)

            // searchIndex is non-null and non-empty here because the branch above caught both
            // cases.
            searchResultsAdapter = SearchResultsAdapter(
                this, searchIndex!!, this
            )

            searchResultsList = findViewById(R.id.search_results_list)
            searchResultsList.adapter = searchResultsAdapter
            searchResultsList.layoutManager = LinearLayoutManager(this)

        }
    }

    /**
     * Called when SettingsSearchActivity is created
     * Used to handle creation of the options menu for the SearchView
     *
     * @param menu  The menu for SearchView
     *
     * @return true
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        logger.logDebug("Settings up Search")

        // ensure that search menu option is visible on actionbar
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.options_menu_search, menu)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchItem: MenuItem? = menu.findItem(R.id.menu_item_search)
        // The nullable cast leaves searchView null when the item or its action view is missing,
        // and setup is then skipped.
        searchView = searchItem?.actionView as SearchView?
        searchView?.let {
            // This ties the view to this activity's searchable configuration.
            it.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            it.setIconifiedByDefault(false)
            // This removes the default width cap so the field can span the toolbar.
            it.maxWidth = Integer.MAX_VALUE
            it.requestFocus()
            it.setOnQueryTextListener(queryListener)
        }

        // Returning true makes the inflated menu display.
        return true
    }


}

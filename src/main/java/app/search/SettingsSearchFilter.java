/*
 * Filters the settings search index for the search results adapter. performFiltering runs off the
 * UI thread: it localizes each entry's title and location path, then orders the hits with prefix
 * matches first and substring matches after. publishResults then copies that list into the
 * adapter's results under a lock and notifies the adapter. An empty or absent query produces no
 * results.
 */
package app.search;

import android.widget.Filter;

import app.diagnostic.support.DiveSortComparator;
import app.util2.AppHelper;
import app.util2.StringUtil;

import com.garmin.androiddynamicsettings.app.features.search.SettingsSearchActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SettingsSearchFilter extends Filter {
    public final SearchResultsAdapter adapter;

    public SettingsSearchFilter(SearchResultsAdapter searchResultsAdapter) {
        this.adapter = searchResultsAdapter;
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        SearchResultsAdapter searchResultsAdapter = this.adapter;
        searchResultsAdapter.logger.logDebug("Performing filter");
        // A null constraint becomes a null query and takes the same empty-result branch as an
        // empty string.
        String query = constraint != null ? constraint.toString() : null;
        ArrayList matches = new ArrayList();
        if (query == null || query.length() == 0) {
            matches.clear();
        } else {
            // Titles that start with the query go first, in index order; titles that only contain
            // it go after. For example, with the query "wi", the title "Wi-Fi" is a prefix hit and
            // "Show Wi-Fi" is a substring hit, both compared without regard to case.
            ArrayList strongMatches = new ArrayList();
            ArrayList mediumMatches = new ArrayList();
            for (Map map : (List<Map>) (List) searchResultsAdapter.searchIndex) {
                // String.valueOf turns a missing key into the text "null", so entries without a
                // title or location are still processed.
                String title = String.valueOf(map.get("title"));
                SettingsSearchActivity settingsSearchActivity = searchResultsAdapter.activity;
                String localizedString = StringUtil.getLocalizedString(settingsSearchActivity, title, null);
                String location = String.valueOf(map.get("location"));
                // localize the location path one ">"-separated segment at a time
                String localizedLocation = "";
                for (String segment : kotlin.text.StringsKt.split(location, new String[]{">"}, false, 0)) {
                    if (localizedLocation.length() > 0) {
                        localizedLocation = localizedLocation + ">";
                    }
                    localizedLocation = localizedLocation + StringUtil.getLocalizedString(settingsSearchActivity, segment, null);
                }
                if (localizedLocation.length() <= 0) {
                    localizedLocation = location;
                }
                if (kotlin.text.StringsKt.startsWith(localizedString, query, true)) {
                    strongMatches.add(new SearchDataObject(localizedString, String.valueOf(map.get("section")), localizedLocation));
                } else if (kotlin.text.StringsKt.contains(localizedString, query, true)) {
                    mediumMatches.add(new SearchDataObject(localizedString, String.valueOf(map.get("section")), localizedLocation));
                }
            }
            // The adapter's list keeps the previous results until the new ones are published on the
            // UI thread.
            matches.clear();
            if (!strongMatches.isEmpty()) {
                Iterator strongIterator = strongMatches.iterator();
                while (strongIterator.hasNext()) {
                    matches.add((SearchDataObject) strongIterator.next());
                }
            }
            if (!mediumMatches.isEmpty()) {
                // Only substring hits are re-sorted; prefix hits keep the order in which they were
                // found.
                Iterator mediumIterator = kotlin.collections.CollectionsKt.sortedWith(mediumMatches, new DiveSortComparator(19)).iterator();
                while (mediumIterator.hasNext()) {
                    matches.add((SearchDataObject) mediumIterator.next());
                }
                searchResultsAdapter.logger.logDebug("Sorted search list");
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        filterResults.values = matches;
        filterResults.count = matches.size();
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence constraint, Filter.FilterResults filterResults) {
        this.adapter.logger.logDebug("Performing filter");
        SearchResultsAdapter searchResultsAdapter = this.adapter;
        // Locking the results list keeps its clear-and-refill from interleaving with other code
        // that synchronizes on the same list.
        synchronized (searchResultsAdapter.results) {
            // A null result or null value set leaves the previous list in place, but the adapter
            // is still notified.
            if (filterResults != null && filterResults.values != null) {
                searchResultsAdapter.results.clear();
                searchResultsAdapter.results.addAll((ArrayList) filterResults.values);
            }
            searchResultsAdapter.notifyDataSetChanged();
        }
    }
}

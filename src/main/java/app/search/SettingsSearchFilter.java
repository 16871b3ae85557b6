package app.search;

import android.widget.Filter;

import app.diagnostic.support.DiveSortComparator;
import app.util2.AppHelper;
import app.util2.DynamicSettingsLogger;
import app.util2.StringUtil;

import com.garmin.androiddynamicsettings.app.features.search.SettingsSearchActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Filters the settings search index into the adapter's results list. Entries in strongMatches keep
 * index order and come first; mediumMatches follow, sorted with DiveSortComparator(19).
 */
public final class SettingsSearchFilter extends Filter {
    public final SearchResultsAdapter adapter;

    public SettingsSearchFilter(SearchResultsAdapter searchResultsAdapter) {
        this.adapter = searchResultsAdapter;
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        SearchResultsAdapter searchResultsAdapter = this.adapter;
        searchResultsAdapter.logger.logDebug("Performing filter");
        String obj = charSequence != null ? charSequence.toString() : null;
        ArrayList arrayList = new ArrayList();
        // A null or empty query clears the results without scanning the index.
        if (obj == null || obj.length() == 0) {
            arrayList.clear();
        } else {
            ArrayList strongMatches = new ArrayList();
            ArrayList mediumMatches = new ArrayList();
            for (Map map : (List<Map>) (List) searchResultsAdapter.searchIndex) {
                DynamicSettingsLogger titleLogger = StringUtil.logger;
                // String.valueOf turns a missing key into "null", so a missing title is localized
                // as that text.
                String obj2 = String.valueOf(map.get("title"));
                SettingsSearchActivity settingsSearchActivity = searchResultsAdapter.activity;
                String localizedString = StringUtil.getLocalizedString(settingsSearchActivity, obj2, null);
                String obj3 = String.valueOf(map.get("location"));
                // localize the location path one ">"-separated segment at a time
                String str = "";
                for (String str2 : kotlin.text.StringsKt.split(obj3, new String[]{">"}, false, 0)) {
                    if (str.length() > 0) {
                        str = str + ">";
                    }
                    DynamicSettingsLogger dynamicSettingsLogger = StringUtil.logger;
                    str = str + StringUtil.getLocalizedString(settingsSearchActivity, str2, null);
                }
                // If no segment produced text, the raw location string is kept.
                if (str.length() <= 0) {
                    str = obj3;
                }
                if (kotlin.text.StringsKt.startsWith(localizedString, obj, true)) {
                    strongMatches.add(new SearchDataObject(localizedString, String.valueOf(map.get("section")), str));
                } else if (kotlin.text.StringsKt.contains(localizedString, obj, true)) {
                    mediumMatches.add(new SearchDataObject(localizedString, String.valueOf(map.get("section")), str));
                }
            }
            // The adapter's list keeps the previous results until the new ones are published on the
            // UI thread.
            arrayList.clear();
            if (!strongMatches.isEmpty()) {
                Iterator it2 = strongMatches.iterator();
                while (it2.hasNext()) {
                    arrayList.add((SearchDataObject) it2.next());
                }
            }
            if (!mediumMatches.isEmpty()) {
                Iterator it3 = kotlin.collections.CollectionsKt.sortedWith(mediumMatches, new DiveSortComparator(19)).iterator();
                while (it3.hasNext()) {
                    arrayList.add((SearchDataObject) it3.next());
                }
                searchResultsAdapter.logger.logDebug("Sorted search list");
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        filterResults.values = arrayList;
        filterResults.count = arrayList.size();
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        this.adapter.logger.logDebug("Performing filter");
        SearchResultsAdapter searchResultsAdapter = this.adapter;
        // notifyDataSetChanged is called while holding the monitor of the results list.
        synchronized (searchResultsAdapter.results) {
            if (filterResults != null && filterResults.values != null) {
                searchResultsAdapter.results.clear();
                searchResultsAdapter.results.addAll((ArrayList) filterResults.values);
            }
            searchResultsAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Fetches country codes from the geolocation host's countries endpoint on an IO thread and parses
 * the JSON "countries" array. It stores them on the activity, sorted by their display names. It
 * then posts a main-thread update that fills the adapter with display names, checks the current
 * country and scrolls to it. runCatching absorbs every exception, so the caller gets whatever
 * activity.countries holds afterwards.
 */
package app.geolocation.country

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.geolocation.service.geolocationHost
import app.proxy.AppUtils
import com.garmin.android.library.geolocationrestapi.CountrySettingActivity
import com.garmin.android.library.geolocationrestapi.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URL

/**
 * Loads and sorts the country list, then shows it with the current country selected.
 * Any failure is ignored.
 */
internal class LoadCountryList(private val activity: CountrySettingActivity) {

    /**
     * Returns the activity's country list: the loaded one, or the one it had when loading failed.
     */
    suspend fun loadCountryList(): List<String> {
        // The Result is discarded, so a failure at any step leaves activity.countries and the
        // adapter unchanged.
        Result.runCatching {
            val ssoEnvironment = activity.environment
            val countries = withContext(Dispatchers.IO) {
                val host = geolocationHost(ssoEnvironment)
                val url = "$host/geolocation/countries"
                val data = AppUtils.fetchWithHeaders(URL(url), emptyMap(), 30000, 60000)
                // Only status 200 counts as success; any other code throws with the status and
                // body text, and runCatching absorbs it.
                if (data.responseCode == 200) {
                    // A null body on a 200 response also throws here and is absorbed in the same
                    // way.
                    val dataString = data.body!!.toString(Charsets.UTF_8)
                    val countryArray = JSONObject(dataString).getJSONArray("countries")
                    ArrayList<String>().apply {
                        ensureCapacity(countryArray.length())
                        for (index in 0 until countryArray.length()) {
                            add(countryArray.getString(index))
                        }
                    }
                } else {
                    val body = data.body
                    throw HttpResponseException(
                        "response code [${data.responseCode}]: ${body?.toString(Charsets.UTF_8)}",
                    )
                }
            }

            // Sorting is by the shown name, not the code, so the list order matches what the user
            // reads.
            activity.countries = countries.sortedWith(
                compareBy { CountrySettingActivity.getCountryDisplayName(activity, it).toString() }
            )
            // Gives -1 when the current code is missing from the list, and then no row is checked.
            val selectedIndex = activity.countries.indexOf(activity.countryCode)
            // The launch is not awaited, so this function returns before the adapter shows the new
            // list; the adapter is only touched on the main thread.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.countrySettingAdapter.run {
                    items = activity.countries.map {
                        CountrySettingActivity.getCountryDisplayName(activity, it)
                    }
                    this.selectedIndex = selectedIndex
                    notifyDataSetChanged()
                }
                // With no layout manager the scroll is skipped; an offset of 0 puts the selected
                // row at the top.
                val itemScrollTo = activity.recyclerView.layoutManager ?: return@launch
                (itemScrollTo as LinearLayoutManager).scrollToPositionWithOffset(selectedIndex, 0)
            }
        }
        return activity.countries
    }
}

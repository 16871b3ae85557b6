/*
 * Shows every LocaleTag as a RecyclerView list of country rows, sorted by country name. Each row
 * is inflated from country_list_item and wrapped in a CountryViewHolder. All rows share one
 * DispatchingClickListener, and each row's view tag holds its LocaleTag.
 */
package app.legal

import com.garmin.android.apps.dive.R

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.clicks.DispatchingClickListener

class CountryAdapter(val listener: LegalLocaleCallback?) : RecyclerView.Adapter<CountryViewHolder>() {
    val clickListener = DispatchingClickListener(this, 25)
    val countries: List<LocaleTag>

    init {
        // When two locales have the same country name, their enum names decide the order, so the
        // list order never changes.
        this.countries = LocaleTag.values().sortedWith(compareBy<LocaleTag>(CountryNameProperty, NameProperty))
    }

    override fun getItemCount(): Int {
        return countries.size
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val data = countries[position]
        holder.countryName.setText(data.displayName)
        // The tag is set again on each bind, so a reused view never keeps an old row's locale.
        holder.view.tag = data
        holder.view.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.country_list_item, parent, false)
        return CountryViewHolder(v)
    }
}

/*
 * Holds one country row's view and finds its country_name TextView once, so each bind skips the
 * lookup.
 */
package app.legal

import com.garmin.android.apps.dive.R

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class CountryViewHolder(val view: View): RecyclerView.ViewHolder(view) {
    val countryName: TextView

    init {
        this.countryName = view.findViewById<TextView>(R.id.country_name)
    }
}

/*
 * Shows country names as radio-button rows in a RecyclerView and reports taps by position. Callers
 * set items and selectedIndex, then notify the adapter. Binding checks only the row whose position
 * equals selectedIndex. A tap does not change selectedIndex here; it only passes the position to
 * the callback, and the caller decides what follows. Each bound row gets a delegate that reports
 * the radio button's checked state as selected to accessibility services.
 */
package app.geolocation.country

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.library.geolocationrestapi.R

class CountryAdapter(
    private val callback: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 0, which checks the first row; a value outside the list, such as -1, leaves every
     * row unchecked.
     */
    var selectedIndex = 0
    var items: List<CharSequence> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        // The cast holds because onCreateViewHolder only creates RadioViewHolder instances.
        val typedHolder = holder as RadioViewHolder
        val value = items[index]
        typedHolder.radioButton.run {
            text = value
            isChecked = index == selectedIndex
        }

        // The listener captures the position at bind time, so the list must be rebound after items
        // change, or the callback gets old positions.
        typedHolder.itemView.setOnClickListener {
            callback(index)
        }
        ViewCompat.setAccessibilityDelegate(
            typedHolder.itemView,
            SelectedStateAccessibilityDelegate(typedHolder)
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        index: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.country_setting_list_item, parent, false)
        // radioButton is assigned after construction, so it must be set here before any bind reads
        // it.
        return RadioViewHolder(view).apply {
            radioButton = view.findViewById(R.id.geo_radio_button)
        }
    }

}

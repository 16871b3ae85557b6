package app.inlinefield

import com.garmin.android.apps.dive.R
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import java.util.TreeMap
import kotlin.math.max
import kotlin.math.min

class SuggestionDropDownAdapter(
    context: Context,
    suggestions: List<String>,
    val editTextView: AutoCompleteTextView,
    val parentView: ViewGroup?
) :
    ArrayAdapter<String>(context, R.layout.dropdown_item, R.id.dropdown_item, suggestions) {

    // Row views by position, used to measure how much space is actually being taken up.
    private val heightByPosition = TreeMap<Int, View>()

    /**
     * maxHeight caps the result; the drop-down never grows past it even when more screen space is
     * free.
     */
    fun updateDropDownHeight(maxHeight: Int) {
        val rect = Rect()

        // Space is measured around the parent when one is given, otherwise around the text field.
        val view = parentView ?: editTextView
        view.getWindowVisibleDisplayFrame(rect)

        val viewLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)
        val viewTop = viewLocation[1]
        val viewBottom = viewTop + view.height

        // Only 90% of the free space is used, e.g. 500 px free above the view allows 450 px.
        val topHeight = ((viewTop - rect.top) * 0.9).toInt()
        val bottomHeight = ((rect.bottom - viewBottom) * 0.9).toInt()

        // Set the actual height. Use Max then Min to handle if the threshold is under the max.
        editTextView.dropDownHeight = minOf(max(topHeight, bottomHeight), maxHeight)
    }

    /**
     * Recomputes the drop-down height as rows are bound, so the drop-down keeps
     * expanding once the suggestion rows have been measured.
     */

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val viewItem = super.getView(position, view, parent)

        heightByPosition[position] = viewItem // Track by position, and overwrite stale ones.

        if (count == 0) {
            // We know the height is 0 dp
            updateDropDownHeight(0)
        } else {
            // The TreeMap keeps rows in position order, so these are the first four bound rows at
            // most.
            val heightSum = heightByPosition.values.map {
                it.measuredHeight
            }.take(min(count, 4))

            if (heightSum.any { it == 0 }) {
                // OK its too early to switch the height, calc on next iteration.
            } else {
                var height = 0

                // Example: four rows of 40 px give 40 + 40 + 40 + 20 = 140 px.
                heightSum.forEachIndexed { idx, it ->
                    // Rows after the first 3 count for half their height, so about three and a
                    // half suggestions are shown without making the view excessively tall.
                    height += if (idx >= 3) it / 2 else it
                }

                updateDropDownHeight(height)
            }
        }

        return viewItem
    }
}

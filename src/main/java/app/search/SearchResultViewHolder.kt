/*
 * Shows one search result row and turns a click on it into navigation to the settings screen. On a
 * click, the handler reads the row's object from the results list it shares with the adapter. If
 * the activity reports internet access, it starts SettingsActivity with the section and an
 * optional deep link key, then finishes the presenter's context. A click whose position is out of
 * range is logged and shown to the user as a toast.
 */
package app.search

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.log.TransformLogger
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.features.search.SettingsSearchActivity
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsActivity

class SearchResultViewHolder(itemView: View,
                             private val activity: SettingsSearchActivity,
                             private val searchData: ArrayList<SearchDataObject>) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {
    val titleView: StyledTextView = itemView.findViewById(R.id.result_title)
    val locationView: StyledTextView = itemView.findViewById(R.id.result_location)

    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // adapterPosition is -1 (NO_POSITION) while a row is being removed or rebound. The range
        // check below covers that case and also a list that a later filter has shrunk.
        val position = adapterPosition

        if(position >= 0 && searchData.size > position) {
            // Without internet the click does nothing, with no log entry and no toast.
            if (activity.checkInternet()) {
                val searchPresenter = activity.searchHelper
                val searchDataObject = searchData[position]
                val settingSection = searchDataObject.section
                val logMessage = "User clicked on $settingSection in search flow"
                searchPresenter.helper.logDebug(logMessage)

                // the part after the first ">" is the deep link key inside the section
                var settingSectionDeepLinkKey: String? = null
                val location = searchDataObject.location
                if (location.isNotEmpty() && location.contains(">")) {
                    // For the location "A>B>C" this gives "B>C", because only the first ">"
                    // splits. A location with no ">" leaves the key null.
                    settingSectionDeepLinkKey = location.substring(location.indexOf(">") + 1, location.length).trim()
                    searchPresenter.helper.logDebug(
                        "Extracted section from deep link and remaining path is $settingSectionDeepLinkKey")
                }

                val searchActivity = searchPresenter.context
                TransformLogger.logger.logDebug("deepLinkInSection: Section $settingSection Location: $settingSectionDeepLinkKey")
                val intent = Intent(searchActivity, SettingsActivity::class.java)
                intent.putExtra("DynamicSettingInitializer_Section", settingSection)
                intent.putExtra("DynamicSettingInitializer_SectionDeepLinkKey", settingSectionDeepLinkKey)
                searchActivity.startActivity(intent)
                searchActivity.finish()
            }
        }
        else {
            val logMessage =
                    "Item click at $position but data object size is ${searchData.size}"
            activity.logger.logbackError(logMessage)

            Toast.makeText(activity, R.string.search_activity_error_toast, Toast.LENGTH_SHORT)
                .show()
        }
    }
}

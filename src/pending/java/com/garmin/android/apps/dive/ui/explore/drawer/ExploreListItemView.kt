/*
 * Shows one list row for the explore drawer, filled by one of three bind methods depending on the
 * item type: an explore dive site, a dive site history item, or a search text history item. Each
 * bind method sets the icon, title, marine-protected badge, subtitle visibility and tag chips. The
 * two site kinds then call updateSubtitle, which builds the country name and, when the current
 * location is known, the compass direction and distance to the site. The tag adapter is created
 * once and shared by every binding, so each bind method replaces its list.
 */
package com.garmin.android.apps.dive.ui.explore.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dive.util.DiveUtils
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.CompassDirection
import com.garmin.android.apps.dive.network.gcs.dto.explore.getDisplayString
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import com.google.android.gms.maps.model.LatLng
import explore.ExploreDiveSite
import history.DiveSiteHistoryItem
import history.SearchTextHistoryItem
import views.ViewVisibility
import location.LocationTracker
import measurement.Measurement
import preferences.MeasurementPreferences
import tags.TagItem
import tags.TagsAdapter
import java.util.Locale

/**
 * Row showing an explore dive site, a dive site history item or a search text history item.
 */
@StabilityInferred(parameters = 0)
class ExploreListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Created on first use. In edit mode init does not attach it to the recycler.
     */
    private val mTagsAdapter: TagsAdapter by lazy { TagsAdapter(context) }

    val imageView: ImageView
    val titleView: TextView
    val protectedImageView: ImageView
    val subtitleView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_explore_list_item, this)
        // The row sets its own layout params to full width and content height.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        val partialMargin = resources.getDimensionPixelSize(R.dimen.standard_partial_margin)
        val sideMargin = resources.getDimensionPixelSize(R.dimen.standard_side_margin)
        setPadding(sideMargin, partialMargin, sideMargin, partialMargin)

        imageView = findViewById(R.id.explore_list_item_image)
        titleView = findViewById(R.id.explore_list_item_title)
        protectedImageView = findViewById(R.id.explore_list_item_protected_image)
        subtitleView = findViewById(R.id.explore_list_item_subtitle)

        val tagsRecycler: RecyclerView = findViewById(R.id.explore_list_item_tags)
        // In the layout editor preview the recycler gets no adapter or layout manager.
        if (!isInEditMode) {
            tagsRecycler.adapter = mTagsAdapter
            tagsRecycler.layoutManager = mTagsAdapter.createLayoutManager(context)
        }
    }

    fun bindExploreItem(item: ExploreDiveSite, selected: Boolean) {
        imageView.setImageResource(R.drawable.ic_pelsalin_flag)
        titleView.text = item.name
        ViewVisibility.setVisible(protectedImageView, item.marineProtected)
        // The subtitle is visible only for the selected row, but updateSubtitle still fills in its
        // text.
        ViewVisibility.setVisible(subtitleView, selected)

        mTagsAdapter.submitList(item.tags.map {
            TagItem(it.getDisplayString(context), true)
        })
        updateSubtitle(item.countryCode, item.location)
    }

    fun updateSubtitle(countryCode: String?, location: Location) {
        // A Locale is built with an empty language and the code as its country, so displayCountry
        // gives the country name in the default locale. For example, "FR" gives "France" in an
        // English locale. A null code becomes an empty country.
        val country = Locale("", countryCode ?: "").displayCountry
        // If there is no current location, this is null and the subtitle shows the country only.
        val distanceAndBearing = LocationTracker.currentLatLng?.let { currentLocation ->
            val siteLocation = LatLng(location.latitude, location.longitude)
            val distance: Number = DiveUtils.distanceBetween(currentLocation, siteLocation) / 1000
            val selectedUnit = Measurements.Unit.Distance
            val userSystem = MeasurementPreferences.getMeasurementSystem()
            // The distance is metric; convert it to the user's measurement system.
            val isMetricSource = selectedUnit.isMetricIn(MeasurementSystem.Metric)
            val isMetricTarget = selectedUnit.isMetricIn(userSystem)
            // A conversion is applied only when the source and target systems differ. Otherwise
            // the value passes through unchanged.
            val convertedDistance = when {
                isMetricSource && !isMetricTarget ->
                    selectedUnit.convertFromMetric(distance)
                !isMetricSource && isMetricTarget ->
                    selectedUnit.convertToMetric(distance)
                else -> distance
            }
            val formattedDistance = Measurement(
                convertedDistance,
                selectedUnit,
                userSystem
            ).format(context)

            val bearing = DiveUtils.bearingBetween(currentLocation, siteLocation)
            // Bring negative bearings into the 0..360 range.
            val normalizedBearing = if (bearing >= 0f) bearing else bearing + 360
            // fromDegrees may return null. In that case the direction text and its trailing space
            // are left out and only the distance is shown.
            val bearingEnum = CompassDirection.fromDegrees(normalizedBearing)
            val bearingString = "${bearingEnum?.getString(context)?.plus(" ") ?: ""}$formattedDistance"
            bearingString
        }
        // The country is joined to the direction and distance by the separator character only when
        // a location was available.
        subtitleView.text = "$country${distanceAndBearing?.let { "\u30FB$it" } ?: ""}"
    }

    fun setPelsaLinHistoryItem(site: DiveSiteHistoryItem) {
        imageView.setImageResource(R.drawable.ic_historical)
        titleView.text = site.name
        // Here the protected badge comes from the tag list, whereas explore items use their
        // marineProtected flag.
        ViewVisibility.setVisible(protectedImageView, site.tags.contains(SiteTag.MARINE_PROTECTED))
        ViewVisibility.setVisible(subtitleView, true)

        mTagsAdapter.submitList(site.tags.map {
            TagItem(it.getDisplayString(context), true)
        })
        updateSubtitle(site.countryCode, site.location)
    }

    fun setSearchTextHistoryItem(site: SearchTextHistoryItem) {
        imageView.setImageResource(R.drawable.ic_historical)
        titleView.text = site.text
        ViewVisibility.setVisible(protectedImageView, false)
        ViewVisibility.setVisible(subtitleView, false)

        // The empty list clears tags left by a previous binding. The subtitle text is not
        // rewritten, only hidden.
        mTagsAdapter.submitList(emptyList())
    }
}
